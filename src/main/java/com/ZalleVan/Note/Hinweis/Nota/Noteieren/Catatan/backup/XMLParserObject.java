package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup;

/**
 * One Notes row read back from a backup file. The dates stay the numeric text the table holds.
 */
public class XMLParserObject {
	String content;
	int bgNote, fontColor, fontStyle, fontSize;
	long reminder, alarmID;
	String dateCreated, dateUpdated;

	public String getContent() {
		return content;
	}

	public int getBgNote() {
		return bgNote;
	}

	public int getFontColor() {
		return fontColor;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public int getFontSize() {
		return fontSize;
	}

	public long getReminder() {
		return reminder;
	}

	public long getAlarmID() {
		return alarmID;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public String getDateUpdated() {
		return dateUpdated;
	}
}
