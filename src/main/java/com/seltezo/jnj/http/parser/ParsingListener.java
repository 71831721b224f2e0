/*
 * Callback that receives the response item a parser delivers from onComplete.
 */
package com.seltezo.jnj.http.parser;

import com.seltezo.jnj.http.models.ResponseItem;

public interface ParsingListener {

	public void onParsingComplete(ResponseItem responseItem);

}
