/*
 * Wraps a cleaned HTML reply in an EndMessageModel as its subject and notifies the listener.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.EndMessageModel;

import java.io.IOException;

public class EndMessageParser extends HtmlParser{

	public EndMessageParser() {
	}

	@Override
	public void parse(String htmlString) throws IOException {

		try {

			super.parse(htmlString);

			// On any exception responseItem keeps its earlier value, yet onComplete still runs.
			responseItem = new EndMessageModel();
			((EndMessageModel) responseItem).setSubject(htmlDocument);

			responseItem = (EndMessageModel) responseItem;

		} catch (Exception e) {
			e.printStackTrace();
			System.out.print("MessageModel Exception : " + e.toString());

		}

		onComplete();
	}
}
