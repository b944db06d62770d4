/*
 * Subclasses FileProvider without changes, so it behaves exactly like FileProvider.
 */
package com.taldedor.ri.routinginspection.helper;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
