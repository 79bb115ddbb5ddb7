package com.valrenor.entitysensor_lite;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only names ending in ".txt", the EMF files; the match is case-sensitive.
 */
public class TxtFilter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return (name.endsWith(".txt"));
	}
}
