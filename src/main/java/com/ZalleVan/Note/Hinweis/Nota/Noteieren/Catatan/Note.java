/*
 * Holds one note in memory: its text, background type, font settings, reminder, alarm id and
 * timestamps. It also supplies comparators used to order notes by text, creation time or
 * modification time. The instance compare method orders by raw text. The static comparators ignore
 * case, and each comes in ascending and descending forms.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan;

import java.util.Comparator;

public class Note implements Comparator<Note>{
	int id;
	String content; 
	int postNoteType;
	int fontColor;
	int fontSize;
	int fontStyle;
	long reminder;
	int alarmID;
	long dateCreated;
	long dateModification;
	/**
	 * The constructor takes fontStyle before fontSize and alarmID before reminder, which differs
	 * from the field order, so callers must pass arguments in exactly this order.
	 */
	public Note(int id, String content, int postNoteType, int fontColor, int fontStyle,int fontSize,int alarmID, long reminder,
			long dateCreated, long dateModification) {
		this.id = id;
		this.content = content;
		this.postNoteType = postNoteType;
		this.fontSize = fontSize;
		this.fontStyle = fontStyle;
		this.fontColor = fontColor;
		this.alarmID = alarmID;
		this.reminder = reminder;
		this.dateCreated = dateCreated;
		this.dateModification = dateModification;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getReminder() {
		return reminder;
	}

	public void setReminder(long reminder) {
		this.reminder = reminder;
	}

	public long getDateCreated() {
		return dateCreated;
	}

	public int getAlarmID() {
		return alarmID;
	}

	public void setAlarmID(int alarmID) {
		this.alarmID = alarmID;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	public long getDateModification() {
		return dateModification;
	}

	public void setDateModification(long dateModification) {
		this.dateModification = dateModification;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPostNoteType() {
		return postNoteType;
	}

	public void setPostNoteType(int postNoteType) {
		this.postNoteType = postNoteType;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int color) {
		this.fontColor = color;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	/**
	 * Orders by content with String.compareTo, so case matters: "Zoo" sorts before "apple". It
	 * throws if either content is null.
	 */
	@Override
	public int compare(Note object1, Note object2) {
		String title1 = object1.getContent();
		String title2 = object2.getContent();
		return title1.compareTo(title2);
	}

	/**
	 * Upper-cases both texts first, so "apple" sorts before "Zoo".
	 */
	public static Comparator<Note> NameAscendComparator = new Comparator<Note>() {
		@Override
		public int compare(Note object1, Note object2) {
			String noteName1 = object1.getContent().toUpperCase();
			String noteName2 = object2.getContent().toUpperCase();
			return noteName1.compareTo(noteName2);
		}

	};
	/**
	 * Swaps the operands of the ascending comparison, which reverses the order.
	 */
	public static Comparator<Note> NameDescendComparator = new Comparator<Note>() {
		@Override
		public int compare(Note object1, Note object2) {
			String noteName1 = object1.getContent().toUpperCase();
			String noteName2 = object2.getContent().toUpperCase();
			return noteName2.compareTo(noteName1);
		}

	};
	/**
	 * Compares the longs explicitly instead of subtracting them, so large gaps cannot overflow.
	 * For example, created 100 against 200 gives -1.
	 */
	public static Comparator<Note> DateCreatedAscendComparator = new Comparator<Note>() {
		@Override
		public int compare(Note object1, Note object2) {
			long noteDateCreated1 = object1.getDateCreated();
			long noteDateCreated2 = object2.getDateCreated();
			return (noteDateCreated1 == noteDateCreated2 ? 0
					: (noteDateCreated1 > noteDateCreated2 ? 1 : -1));
		}

	};
	/**
	 * Same test with the operands reversed: created 100 against 200 gives 1, so newer notes come
	 * first.
	 */
	public static Comparator<Note> DateCreatedDescendComparator = new Comparator<Note>() {
		@Override
		public int compare(Note object1, Note object2) {
			long noteDateCreated1 = object1.getDateCreated();
			long noteDateCreated2 = object2.getDateCreated();
			return (noteDateCreated1 == noteDateCreated2 ? 0
					: (noteDateCreated2 > noteDateCreated1 ? 1 : -1));
		}

	};
	/**
	 * Same scheme as the creation-time comparators, but keyed on dateModification.
	 */
	public static Comparator<Note> DateUpdatedAscendComparator = new Comparator<Note>() {
		@Override
		public int compare(Note object1, Note object2) {
			long noteDateUpdated1 = object1.getDateModification();
			long noteDateUpdated2 = object2.getDateModification();
			return (noteDateUpdated1 == noteDateUpdated2 ? 0
					: (noteDateUpdated1 > noteDateUpdated2 ? 1 : -1));
		}

	};
	/**
	 * Newest modification first: 300 against 500 gives 1.
	 */
	public static Comparator<Note> DateUpdatedDescendComparator = new Comparator<Note>() {
		@Override
		public int compare(Note object1, Note object2) {
			long noteDateUpdated1 = object1.getDateModification();
			long noteDateUpdated2 = object2.getDateModification();
			return (noteDateUpdated1 == noteDateUpdated2 ? 0
					: (noteDateUpdated2 > noteDateUpdated1 ? 1 : -1));
		}

	};

	public static Comparator<Note> getNameAscendComparator() {
		return NameAscendComparator;
	}

	public static Comparator<Note> getNameDecendComparator() {
		return NameDescendComparator;
	}

	public static Comparator<Note> getDateCreatedAscendComparator() {
		return DateCreatedAscendComparator;
	}

	public static Comparator<Note> getDateCreatedDecendComparator() {
		return DateCreatedDescendComparator;
	}

	public static Comparator<Note> getDateUpdatedAscendComparator() {
		return DateUpdatedAscendComparator;
	}

	public static Comparator<Note> getDateUpdatedDecendComparator() {
		return DateUpdatedDescendComparator;
	}
}
