/*
 * Base class for HTML replies. parse stores a cleaned copy of the text for subclasses, and
 * onComplete hands the subclass's responseItem to the listener if one is set.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.ResponseItem;

import java.io.IOException;

public class HtmlParser {

	private ParsingListener parsingListener;
	protected ResponseItem responseItem;
	protected boolean hasError = false;

	protected String htmlDocument;

	public void parse(String mString) throws IOException {
		htmlDocument = formattingResponseHTML(mString);

	}

	public void setParsingListener(ParsingListener myParsingListener) {
		parsingListener = myParsingListener;
	}

	protected void onComplete() {

		if (parsingListener != null)
			parsingListener.onParsingComplete(responseItem);
	}

	protected String formattingResponseHTML(String htmlString) {

		// Strips every double quote and backslash, including the quotes around attribute values.
		htmlString = htmlString.replace("\"", "");
		htmlString = htmlString.replace("\\", "");

		return htmlString;

	}

}
