/*
 * Package-visible string constants that other classes refer to by name. The last two are intent
 * action strings.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

public class Constants {
	final static String SHRD_SETTINGS ="Settings";
	final static String SELECTED_THEME = "SelectedTheme";
	final static String SETTINGS_APP_BG = "ApplicationBG";
	final static String SETTINGS_GRID_VIEW_BG = "GridViewBG";
	final static String SETTINGS_SORTING_TYPE = "SortingType";
	final static String LAUNCH_ACTION = "com.ZalleVan.ColorNote2.Notes.intent.action.LAUNCH_APP";
	final static String OPEN_NOTE = "com.ZalleVan.ColorNote2.Notes.intent.action.OPEN_NOTE";
}
