/*
 * Callback that receives the full text body of a finished request.
 */
package com.seltezo.jnj.http;

import java.io.IOException;

public interface DownloadListener {
	public void onDownloadComplete(String response) throws IOException, Exception;
}
