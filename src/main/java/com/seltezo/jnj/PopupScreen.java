/*
 * Shows a notice screen: on creation it shows a spinner, starts a download of the notice HTML and
 * renders the reply in content_TextView with clickable links. Results arrive as messages on
 * httpResponseHandler, which either hands an EndMessageModel to updateMessageResponseManager or
 * shows an error dialog or toast and falls back to the change_content string. Each failure branch
 * also dismisses the spinner. The two image views open a web page or, after a short delay, run the
 * runnable that enters the app.
 */
package com.seltezo.jnj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.seltezo.jnj.http.Downloader;
import com.seltezo.jnj.http.HttpResponseDownloader;
import com.seltezo.jnj.http.models.EndMessageModel;
import com.seltezo.jnj.http.util.AppData;
import com.seltezo.jnj.interfaces.AppGeneralPropListener;
import com.seltezo.jnj.views.CustomTextView;
import com.draledor.cet.R;

import java.net.HttpURLConnection;

public class PopupScreen extends MainFragmentActivity {
	/**
	 * Static, and set to the most recently created PopupScreen in onCreate; the handler and
	 * getEndNoticeMessages read the context and error texts through it.
	 */
	public static AppGeneralPropListener appGeneralPropListener;

	@InjectView(R.id.continue_imageView_Button)
	ImageView continue_imageView_Button;

	@InjectView(R.id.content_TextView)
	CustomTextView content_TextView;

	@InjectView(R.id.title_imageView)
	ImageView title_imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_end_announcement);
		// Must come before getEndNoticeMessages, which reads appGeneralPropListener straight away.
		appGeneralPropListener = this;
		// Replies come back through httpResponseHandler, which writes to content_TextView, the
		// field bound by the inject call on the next line.
		getEndNoticeMessages();
		ButterKnife.inject(this);

	}

	@OnClick(R.id.title_imageView)
	public void redirecturl_ImageView() {

		// Opens this fixed address with ACTION_VIEW, leaving it to whatever app handles web links.
		Uri uri = Uri.parse("https://www.lenscompany.example");

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		startActivity(intent);
	}

	@OnClick(R.id.continue_imageView_Button)
	public void continue_imageView_Button() {
		// DELAY_TIME is 1, so the runnable is posted to run about 1 ms later on the main looper.
		delayedForNextActivity(DELAY_TIME);
	}

	/**
	 * Made with the default constructor on the thread that builds the activity, so posted
	 * runnables run on that thread's looper.
	 */
	Handler mPopHandler = new Handler();

	private void delayedForNextActivity(int delayMillis) {

		// removeCallbacks matches by identity, so this cancels a pending post only if
		// getIntoAppRunnable returns the same instance each time.
		mPopHandler.removeCallbacks(getIntoAppRunnable(getSelfActivity()));

		mPopHandler.postDelayed(getIntoAppRunnable(getSelfActivity()),
				delayMillis);
	}

	private static final int DELAY_TIME = 1;

	@SuppressLint("HandlerLeak")
	protected Handler httpResponseHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// msg.what carries either a Downloader code or an HTTP status; case labels must be
			// distinct constants, so the Downloader codes cannot equal 404, 500 or 504.
			switch (msg.what) {

			case Downloader.MSG_DOWNLOAD_SUCCEEDED:
				

				// A success message whose obj is null or of another type reaches break without
				// dismissing the spinner.
				if (msg.obj != null) {
					if (msg.obj instanceof EndMessageModel) {

						EndMessageModel messageModel = (EndMessageModel) msg.obj;

						updateMessageResponseManager(messageModel);

					}
				}

				break;
			// Failure cases share one pattern: an alert with title and body from the listener,
			// spinner dismissal, then change_content rendered as HTML with clickable links in
			// place of the notice.
			case Downloader.MSG_DOWNLOAD_FAILED:

				AppData.alertDialogCredentials(
						appGeneralPropListener.getNetworkErrorInfo(),
						appGeneralPropListener
								.getNetworkCommunicationFailedInfo(),

						appGeneralPropListener.getSelfContext());
				// dismiss your dilaog here
				AppData.dismisssSpinnerDialog();
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;

			case HttpURLConnection.HTTP_NOT_FOUND:

				AppData.alertDialogCredentials(
						appGeneralPropListener.getNetworkErrorInfo(),
						appGeneralPropListener
								.getNetworkCommunicationFailedInfo(),

						appGeneralPropListener.getSelfContext());
				// dismiss your dilaog here
				AppData.dismisssSpinnerDialog();
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;

			// Shows a toast instead of a dialog, then the same fallback text.
			case Downloader.FAILURE_TOAST:
				AppData.dismisssSpinnerDialog();
				AppData.showFailedToast(appGeneralPropListener
						.getSelfContext());
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;

			// The body comes from getNoNetworkInfo rather than the communication-failed text.
			case Downloader.MSG_NO_CONNECTIVITY:

				AppData.alertDialogCredentials(
						appGeneralPropListener.getNetworkErrorInfo(),
						appGeneralPropListener.getNoNetworkInfo(),
						appGeneralPropListener.getSelfContext());
				// dismiss your dilaog here
				AppData.dismisssSpinnerDialog();
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;
			// The download finished but reported an error; it uses the data-download-failed text,
			// as HTTP 500 does below.
			case Downloader.MSG_DOWNLOAD_SUCCEES_WITH_ERROR:

				AppData.alertDialogCredentials(
						appGeneralPropListener.getNetworkErrorInfo(),
						appGeneralPropListener
								.getNetworkDataDownloadFailedInfo(),
						appGeneralPropListener.getSelfContext());
				// dismiss your dilaog here
				AppData.dismisssSpinnerDialog();
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;

			case HttpURLConnection.HTTP_INTERNAL_ERROR:

				AppData.alertDialogCredentials(
						appGeneralPropListener.getNetworkErrorInfo(),
						appGeneralPropListener
								.getNetworkDataDownloadFailedInfo(),
						appGeneralPropListener.getSelfContext());
				// dismiss your dilaog here
				AppData.dismisssSpinnerDialog();
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;

			// A gateway timeout uses the no-network text as the title and the try-again text as
			// the body.
			case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:

				AppData.alertDialogCredentials(
						appGeneralPropListener.getNoNetworkInfo(),
						appGeneralPropListener.getNetworkTryAgainInfo(),
						appGeneralPropListener.getSelfContext());
				// dismiss your dilaog here
				AppData.dismisssSpinnerDialog();
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;

			// Any other code gets no dialog, only the spinner dismissal and the fallback text.
			default:
				AppData.dismisssSpinnerDialog();
				content_TextView
						.setText(Html.fromHtml(getResources().getString(
								R.string.change_content)));

				content_TextView.setMovementMethod(LinkMovementMethod
						.getInstance());
				break;

			}

		}
	};

	/**
	 * Shows the spinner, then builds a downloader for the url_endnotice address with GET, the
	 * end-messages request type and HTML as expected output, with results posted to
	 * httpResponseHandler.
	 */
	public void getEndNoticeMessages() {
		AppData.showSpinnerDialog(appGeneralPropListener.getSelfContext(),
				false);

		HttpResponseDownloader mDownloader = new HttpResponseDownloader(
				appGeneralPropListener.getSelfContext(),
				getString(R.string.url_endnotice), httpResponseHandler, GOC_ENDMESSAGES,
				"HTTP_GET",
				EXPECTED_OUTPUT_HTML);
		mDownloader.execute((Void) null);

	}

	/**
	 * If the model carries an error message, it is logged and toasted and the spinner dismissed,
	 * leaving the text view unchanged; otherwise the subject is rendered as HTML with clickable
	 * links, so a subject of "<b>Closed</b>" shows a bold "Closed".
	 */
	protected void updateMessageResponseManager(
			EndMessageModel endMessageModel) {
		String EndMessage = "";

		if (endMessageModel.getErrorMessage() != null) {
			showLog("STATUS IS: " + endMessageModel.getErrorMessage());
			showLongToast("" + endMessageModel.getErrorMessage());
			AppData.dismisssSpinnerDialog();
		} else {

			EndMessage = endMessageModel.getSubject();

			content_TextView.setText(Html.fromHtml(EndMessage));
			content_TextView.setMovementMethod(LinkMovementMethod
					.getInstance());
			showLog("HTML END NOTICE: " + EndMessage);
			AppData.dismisssSpinnerDialog();

		}

	}

}
