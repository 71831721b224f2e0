/*
 * Base parser that stores the raw string and reports responseItem to an optional ParsingListener.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.ResponseItem;

import org.json.JSONException;

public class StringParser {
	protected String stringObject;
	protected ResponseItem responseItem;
	private ParsingListener parsingListener;
	protected final String erroString = "3";
	protected final String statusCode = "207";
	protected boolean hasError = false;

	public StringParser() {

	}

	public void parse(String string) throws JSONException {
		stringObject = string;
	}

	public void setParsingListener(ParsingListener listener) {
		parsingListener = listener;
	}

	/**
	 * Without a listener the result is dropped; responseItem can still be null if nothing assigned
	 * it.
	 */
	protected void onComplete() {
		if (parsingListener != null)
			parsingListener.onParsingComplete(responseItem);
	}
}
