package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
