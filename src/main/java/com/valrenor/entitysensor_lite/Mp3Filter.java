/*
 * Accepts only file names ending in ".amr", case-sensitively, when listing directories.
 */
package com.valrenor.entitysensor_lite;

import java.io.File;
import java.io.FilenameFilter;

public class Mp3Filter implements FilenameFilter {
	public boolean accept(File dir, String name) {
		return (name.endsWith(".amr"));
	}
}
