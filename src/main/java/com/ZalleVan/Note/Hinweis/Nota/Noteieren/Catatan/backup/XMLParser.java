/*
 * Pull-parses a backup written by DatabaseDump. It checks for the database root and a table named
 * Notes, then gathers each row's col elements into a map from name to text and converts that map
 * with toObject. Any parse error, unexpected element or non-numeric value makes parse return null
 * rather than a partial list. The input stream is closed in every case.
 */
package com.ZalleVan.Note.Hinweis.Nota.Noteieren.Catatan.backup;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a file written by DatabaseDump back into one XMLParserObject per row.
 */
public class XMLParser {

	/**
	 * Returns null when the stream is not such a backup: not XML, another root or table, or a row
	 * that lacks a column or holds a non-numeric number.
	 */
	public List<XMLParserObject> parse(InputStream in) throws IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			parser.nextTag();
			if (!"database".equals(parser.getName())) return null;
			parser.nextTag();
			if (!"table".equals(parser.getName())
					|| !DatabaseDump.TABLE.equals(parser.getAttributeValue(null, "name"))) return null;
			List<XMLParserObject> rows = new ArrayList<XMLParserObject>();
			// nextTag returns END_TAG at the closing table tag, which ends the loop. A table with
			// no rows therefore gives an empty list, not null.
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				if (!"row".equals(parser.getName())) return null;
				Map<String, String> cols = new HashMap<String, String>();
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					// nextText reads the text and moves onto the col's end tag, so the following
					// nextTag lands on the next col or on the row's end tag. If a column name
					// repeats, the later value wins.
					cols.put(parser.getAttributeValue(null, "name"), parser.nextText());
				}
				// Only content is checked here. Any other missing column reaches parseInt or
				// parseLong as null, which throws NumberFormatException, and that is caught above.
				if (cols.get("content") == null) return null;
				rows.add(toObject(cols));
			}
			return rows;
		} catch (XmlPullParserException e) {
			return null;
		} catch (NumberFormatException e) {
			return null;
		} finally {
			in.close();
		}
	}

	XMLParserObject toObject(Map<String, String> cols) {
		XMLParserObject row = new XMLParserObject();
		row.content = cols.get("content");
		row.bgNote = Integer.parseInt(cols.get("bgNote"));
		row.fontColor = Integer.parseInt(cols.get("fontColor"));
		row.fontStyle = Integer.parseInt(cols.get("fontStyle"));
		row.fontSize = Integer.parseInt(cols.get("fontSize"));
		row.reminder = Long.parseLong(cols.get("reminder"));
		row.alarmID = Long.parseLong(cols.get("alarmID"));
		// The dates go through Long.parseLong and back so that non-numeric text is rejected;
		// "0012", for example, comes back as "12".
		row.dateCreated = String.valueOf(Long.parseLong(cols.get("dateCreated")));
		row.dateUpdated = String.valueOf(Long.parseLong(cols.get("dateUpdated")));
		return row;
	}
}
