/*
 * Base for one-shot HTTP requests run as an AsyncTask: subclasses supply the target through
 * getRequestInfo and turn a successful WebResponse into a business result through handleResult.
 * onPreExecute checks connectivity and optionally shows a cancellable LoadingDialog.
 * doInBackground then sends a form-encoded POST, a query-string GET or a multipart POST, and folds
 * the HTTP status or any caught exception into a WebResponse, using 999 to 1005 for transport
 * failures. onPostExecute, on the UI thread, maps those codes to toasts and callback methods. The
 * running flag, shared with WebRequestCancelListener, decides together with AsyncTask cancellation
 * whether a result is delivered.
 */
package com.torretor.torretor.webservice;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.PatternLoginActivity;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.navigation.SubViewNavigator;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.widge.LoadingDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 异步Web请求任务抽象类
 * 统一异常处理
 * 回调
 */
public abstract class WebRequestTask extends AsyncTask implements Serializable {
	private static final long serialVersionUID = -6490301095435430246L;
	/**
	 * context
	 */
	protected Context context;
	protected RequestInfo requestInfo;
	/**
	 * When true, onPreExecute shows progressDialog; cancelable controls both back-button cancel
	 * and cancel on touch outside.
	 */
	private boolean showLoading = false;
	private boolean cancelable = true;
	private String loadingMessage = "数据请求中，请稍后...";
	protected WebRequestCallback callback;
	/**
	 * Created only in onPreExecute when showLoading is set, and set to null after dismissal so it
	 * is dismissed at most once.
	 */
	LoadingDialog progressDialog;
	/**
	 * Set true in onPreExecute, false when the dialog is cancelled, in onCancelled and at the end
	 * of onPostExecute; false here makes isCanceled true.
	 */
	boolean running = true;
	/**
	 * Passed back as the tag argument of onSuccess so one callback can tell its requests apart;
	 * stays -1 unless setTag is called.
	 */
	public int Tag = -1;
	public boolean canMultitask = false;

	public WebRequestTask(Context context, boolean isLoading, boolean isCancel,
			WebRequestCallback callback) {
		this.context = context;
		this.showLoading = isLoading;
		this.cancelable = isCancel;
		this.callback = callback;
	}

	public WebRequestTask(Context context, boolean isLoading, boolean isCancel,
			String message, WebRequestCallback callback) {
		this.context = context;
		this.showLoading = isLoading;
		this.cancelable = isCancel;
		this.loadingMessage = message;
		this.callback = callback;
	}

	/**
	 * With this constructor context stays null and no loading dialog is shown.
	 */
	public WebRequestTask(WebRequestCallback callback) {
		this.callback = callback;
		this.showLoading = false;
	}

	/**
	 * Turns a body such as {"code":1,...} into a success response wrapping the whole object; any
	 * other code yields a failure carrying the server's message, or the whole JSON object when
	 * there is no message.
	 */
	private WebResponse parseResponse(String jsonResult) {
		WebResponse response = null;
		JSONObject json = JSONObject.parseObject(jsonResult);
		// The Integer is unboxed by the comparison, so a body without "code" throws a
		// NullPointerException that the caller's catch sees with statusCode 200, producing
		// WebResponse(200).
		Integer code = json.getInteger("code");
		if (code == 1) {
			response = new WebResponse(json);
		} else {
			// Codes 9 and 10 reach onError like any other failure; this runs off the main thread,
			// where no toast can be shown.
			if (code == 9) {
				// 系统异常
				response = new WebResponse(code);
			} else if (code == 10) {
				// 服务器处理超时
				response = new WebResponse(code);
			}

			if (json != null) {
				String msg = json.getString("message");

				if (msg != null)
					response = new WebResponse(code, msg);
				else
					response = new WebResponse(code, json);
			} else {
				response = new WebResponse(code);
			}
		}

		return response;
	}

	protected abstract RequestInfo getRequestInfo();

	/**
	 * Sends params as a UTF-8 form body when post is true, otherwise as a query string, and
	 * returns a WebResponse built from the body, the HTTP status or a code for the caught
	 * exception; statusCode starts at -100 so the catch blocks can tell whether a status was read.
	 */
	public WebResponse callJsonExcute(String url, boolean post,
			RequestParameter... params) {

		AppUtils.noop();
		int statusCode = -100;
		try {
			HttpResponse httpResponse = null;

			if (post) {

				HttpPost httppost = new HttpPost(url);
				httppost.addHeader("Connection", "Keep-Alive");
				httppost.addHeader("Charset", HTTP.UTF_8);
				List<NameValuePair> postData = new ArrayList<NameValuePair>();

				// Null parameters are skipped; each value is cast to String, so any other value
				// type throws ClassCastException, caught below as 1001.
				for (RequestParameter param : params) {
					if (param != null) {
						String post_log_str = "post>>>" + param;
						AppUtils.noop();
						postData.add(new BasicNameValuePair(param.getName(),
								(String) param.getValue()));
					}
				}
				httppost.setEntity(new UrlEncodedFormEntity(postData,
						HTTP.UTF_8));
				httpResponse = ApiClient.execute(httppost);

			} else {
				// hasParams
				StringBuffer sb = new StringBuffer(url);
				// Values are appended URL-encoded in UTF-8. Null parameters are skipped
				// without bumping i, so url "a" with x=1, null, y=2 becomes "a?x=1&y=2".
				if (params != null && params.length > 0) {
					int i = 0;
					sb.append("?");
					for (RequestParameter param : params) {
						if (param != null) {

							if (i > 0)
								sb.append("&");
							i++;
							sb.append(param.name).append("=")
									.append(URLEncoder.encode((String) param.value, HTTP.UTF_8));

						}
					}
				}
				String getUrl_str = "build get --->URI:" + sb.toString();
				AppUtils.noop();
				HttpGet httpget = new HttpGet(sb.toString());
				httpResponse = ApiClient.execute(httpget);

			}

			// Only an exact 200 is parsed as JSON; every other status, including other 2xx codes,
			// takes the error branch.
			statusCode = httpResponse.getStatusLine().getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {

				InputStream ins = httpResponse.getEntity().getContent();
				StringBuffer sb = new StringBuffer();
				InputStreamReader reader = new InputStreamReader(ins, "utf-8");
				BufferedReader bufferReader = new BufferedReader(reader);
				// Lines are joined without separators, so "{\n\"code\":1}" arrives as
				// "{\"code\":1}", which still parses as JSON.
				String text = bufferReader.readLine();
				while (text != null) {
					AppUtils.noop();
					sb.append(text);
					text = bufferReader.readLine();
				}
				String code_log = "CODE:" + statusCode + "--->URI:" + url;
				AppUtils.noop();
				String result_log = "result::" + sb.toString();
				AppUtils.noop();
				return parseResponse(sb.toString());
			} else {
				String error_info = "ERROR CODE:" + statusCode + "--->URI:"
						+ url;
				AppUtils.noop();
				InputStream ins = httpResponse.getEntity().getContent();
				StringBuffer sb = new StringBuffer();
				InputStreamReader reader = new InputStreamReader(ins, "utf-8");
				BufferedReader bufferReader = new BufferedReader(reader);
				String text = bufferReader.readLine();
				while (text != null) {
					AppUtils.noop();
					sb.append(text);
					text = bufferReader.readLine();
				}
				AppUtils.printException(new Exception(sb.toString()));
				// The raw error body becomes the message; for example a 404 yields
				// WebResponse(404, body), which onPostExecute treats as the server being
				// unreachable.
				return new WebResponse(statusCode, sb.toString());
			}
		} catch (UnknownHostException e) {
			// Transport failures become codes that onPostExecute matches: 999 unknown host, 1000
			// socket timeout, 1003 connect timeout, 1002 other I/O, 1001 anything else. The two
			// timeout catches must precede IOException, their superclass. An
			// UnsupportedEncodingException keeps whatever statusCode already holds.
			e.printStackTrace();
			statusCode = 999;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			statusCode = 1000;
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			statusCode = 1003;
			e.printStackTrace();
		} catch (IOException e) {
			statusCode = 1002;
			e.printStackTrace();
		} catch (NullPointerException e) {
			// A status already read in 200..299 is kept: if the entity is null on a 200, the
			// result is a failed WebResponse(200), which onPostExecute passes to onError; before
			// any status is read, -100 becomes 1001.
			if (statusCode >= HttpStatus.SC_OK
					&& statusCode < HttpStatus.SC_MULTIPLE_CHOICES) {
				AppUtils.noop();
			} else {
				statusCode = 1001;
			}
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			statusCode = 1001;
		}
		return new WebResponse(statusCode);
	}

	/**
	 * Builds a multipart POST with File values as file parts and all other values as UTF-8 string
	 * parts; with no parameters the POST is sent without a body. Result and error mapping follow
	 * callJsonExcute.
	 */
	public WebResponse callMultiPartExcute(String url,
			RequestParameter... params) {
		String md_log = "进入到multiPart方法" + url;
		AppUtils.noop();
		int statusCode = -100;
		try {
			HttpResponse httpResponse = null;
			HttpPost httppost = new HttpPost(url);
			httppost.addHeader("Connection", "Keep-Alive");
			httppost.addHeader("Charset", HTTP.UTF_8);

			if (params != null && params.length > 0) {
				MultipartEntity postData = new MultipartEntity();

				for (RequestParameter param : params) {
					if (param != null) {
						if (param.isFile()) {
							// isFile() marks the value as a File; any other value must be a
							// String, or the cast throws and the request ends as 1005.
							File file = (File) param.value;
							String post_log_str = "post  file: key "
									+ (param.name.toString());
							AppUtils.noop();
							post_log_str = "post  file: file "
									+ file.getAbsolutePath();
							AppUtils.noop();
							postData.addPart(param.name, new FileBody(file));
						} else {
							postData.addPart(
									param.name,
									new StringBody(
											(String) param.value, Charset
													.forName("utf-8")));
							String name_value_str = "name:>>>"
									+ param.name + "  value::"
									+ param.value;
							AppUtils.noop();
						}
					}
				}

				httppost.setEntity(postData);

			}
			httpResponse = ApiClient.execute(httppost);

			statusCode = httpResponse.getStatusLine().getStatusCode();

			if (statusCode == HttpStatus.SC_OK) {
				InputStream ins = httpResponse.getEntity().getContent();
				StringBuffer sb = new StringBuffer();
				// Unlike the JSON path, this reader uses the platform default charset.
				InputStreamReader reader = new InputStreamReader(ins);
				BufferedReader bufferReader = new BufferedReader(reader);
				String text = bufferReader.readLine();
				while (text != null) {
					AppUtils.noop();
					sb.append(text);
					text = bufferReader.readLine();
				}

				String code_log = "CODE:" + statusCode + "--->URI:" + url;
				AppUtils.noop();
				String result_log = "result::" + sb.toString();
				AppUtils.noop();
				return parseResponse(sb.toString());
			} else {
				String error_info = "ERROR CODE:" + statusCode + "--->URI:"
						+ url;
				AppUtils.noop();
				InputStream ins = httpResponse.getEntity().getContent();
				StringBuffer sb = new StringBuffer();
				InputStreamReader reader = new InputStreamReader(ins);
				BufferedReader bufferReader = new BufferedReader(reader);
				String text = bufferReader.readLine();
				while (text != null) {
					AppUtils.noop();
					sb.append(text);
					text = bufferReader.readLine();
				}
				AppUtils.printException(new Exception(sb.toString()));
				return new WebResponse(statusCode, sb.toString());
			}

		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 999;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			statusCode = 1000;
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			statusCode = 1003;
			e.printStackTrace();
		} catch (IOException e) {
			statusCode = 1002;
			e.printStackTrace();
		} catch (NullPointerException e) {
			if (statusCode >= HttpStatus.SC_OK
					&& statusCode < HttpStatus.SC_MULTIPLE_CHOICES) {
				AppUtils.noop();
			} else {
				statusCode = 1001;
			}
			e.printStackTrace();
		} catch (Exception e) {
			// Generic failures here get 1005 rather than 1001; onPostExecute has no branch for
			// 1005, so it reaches the callback's onError without a toast.
			statusCode = 1005;
			e.printStackTrace();
		}
		return new WebResponse(statusCode);
	}

	/**
	 * Runs off the main thread. Every execute() argument must be a RequestParameter or null, since
	 * Arrays.copyOf throws ArrayStoreException for any other type.
	 */
	@Override
	protected Object doInBackground(Object... arg0) {

		// execute(p1, p2) and execute() hand in a plain Object[], so the elements are copied.
		RequestParameter[] params = Arrays.copyOf(arg0, arg0.length, RequestParameter[].class);
		// getRequestInfo is called here, on the background thread, once per run; its url is read
		// right after, so it must return a non-null RequestInfo.
		this.requestInfo = getRequestInfo();
		String url_log_str = "doInBackground::" + this.requestInfo.url;
		AppUtils.noop();
		// Multipart requests are always POSTed and ignore the post flag.
		return this.requestInfo.isMultipart() ? callMultiPartExcute(
				this.requestInfo.url, params) : callJsonExcute(
				this.requestInfo.url, this.requestInfo.post, params);

	}

	public String getEntityString() {
		return this.getClass().getSimpleName();
	}

	public int getTag() {
		return Tag;
	}

	/**
	 * Sends the user back to authentication after the server reports code 3. context must be a
	 * CMMMainActivity, as it is cast to one in both branches.
	 */
	public void handleLoginTimeoutError() {
		AppConfig.enabledFlag = false;

		// With a pattern password enabled, the pattern screen replaces the current activity, which
		// is then finished.
		if (UserPrefs.isPatternPwdEnabled(context)) {
			Intent intent = new Intent();
			intent.setClass(context, PatternLoginActivity.class);
			context.startActivity(intent);
			((CMMMainActivity) context).finish();
		} else {
			boolean loginTimeOut_flag = true;

			((CMMMainActivity) context).getViewManager();
			// Other screens can read this flag from the navigator to know the login expired.
			SubViewNavigator.putParam(ExtraKeys.loginTimeOutKey,
					Boolean.valueOf(loginTimeOut_flag));
			// An empty stored mobile number leads to phone registration; otherwise the login view
			// is pushed.
			if ("".equals(UserPrefs.getUserMobile(context))) {
				((CMMMainActivity) context).getViewManager().pushView(
						SubViewEnum.INPUTPHONEREGISTER);
			} else {
				((CMMMainActivity) context).getViewManager().pushView(
						SubViewEnum.LOGIN);
			}
		}

	}

	/**
	 * 对返回结果进行处理，在UI主线程执行
	 * 
	 * @param response
	 * @return 业务结果，为null时不回调
	 */
	public abstract Object handleResult(WebResponse response);

	public boolean isCanMultitask() {
		return canMultitask;
	}

	/**
	 * True after AsyncTask.cancel or once running has been cleared, for example by the dialog's
	 * cancel listener or setRunningStatus(false).
	 */
	public boolean isCanceled() {
		return this.isCancelled() || !this.running;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * AsyncTask calls this instead of onPostExecute after cancel(); it clears running and
	 * dismisses the loading dialog if one is showing.
	 */
	@Override
	protected void onCancelled() {
		String cancel_log = "Canceled::" + this.toString();
		AppUtils.noop();
		super.onCancelled();
		this.running = false;
		if (showLoading) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		if (this.callback != null) {
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		WebResponse response = (WebResponse) result;
		// A task whose running flag was cleared delivers nothing, even if AsyncTask itself was not
		// cancelled.
		if (isCanceled())
			return;
		if (showLoading) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		// Transport codes 999, 1000 and 1003 each show their own toast and go to onNetworkError
		// rather than onError.
		if (response.failed && response.code == 999) {
			AppUtils.showToast(context, "未检测到网络");
			this.running = false;
			if (null != this.callback) {
				WebException e = new WebException(response.code);
				this.callback.onNetworkError(e);
			}
		} else if (response.failed && response.code == 1000) {
			AppUtils.showToast(context, "请求超时，请稍后重试");

			this.running = false;
			if (null != this.callback) {
				WebException e = new WebException(response.code);
				this.callback.onNetworkError(e);
			}
		} else if (response.failed && response.code == 1003) {
			AppUtils.showToast(context, "访问服务器超时，请稍后再试！");
			this.running = false;
			if (null != this.callback) {
				WebException e = new WebException(response.code);
				this.callback.onNetworkError(e);
			}
		}

		else if (response.failed && response.code == 3) {

			// Code 3 calls no callback method at all; handleLoginTimeoutError takes over
			// navigation.
			this.running = false;

			handleLoginTimeoutError();

		}

		else if (response.failed
				&& (response.code == HttpStatus.SC_NOT_FOUND || response.code == HttpStatus.SC_GATEWAY_TIMEOUT)) {
			// HTTP 404 and 504 show the same toast and also go to onNetworkError.
			AppUtils.showToast(context, "服务器貌似离家出走了...");
			if (null != this.callback) {
				WebException e = new WebException(response.code);
				this.callback.onNetworkError(e);
			}
			this.running = false;
		}

		else if (response.failed
				&& response.code == 1001) {
			// 1001 covers unexpected exceptions and a NullPointerException before a status was
			// read.
			AppUtils.showToast(context, "发生未知错误，请稍稍候重试");
			this.running = false;
			if (null != this.callback) {
				WebException e = new WebException(response.code);
				this.callback.onNetworkError(e);
			}

		} else {
			// All remaining failures reach onError: for example a body {"code":5,"message":"x"}
			// becomes WebResponse(5,"x") and then onError with code 5 and message "x"; 1002, 1005
			// and statuses such as 500 also land here.
			if (this.callback != null) {
				if (response.failed) {
					this.callback.onError(new WebException(
							response.code, response.data, response.message));
				} else {
					String success_log = "SUCCESSFUL FOR:::"
							+ this.requestInfo.url;
					AppUtils.noop();
					if (!isCanceled()) {
						// handleResult runs on the UI thread; a null result means no callback
						// method is called, though running is still cleared below.
						Object data = handleResult(response);// 转 业务结果
						if (data != null) {
							this.callback.onSuccess(data, Tag);
						}
					}
					else if (!isCanceled()) {
						this.callback.onError(new WebException(
								response.code, response.message));
					}
				}
			} else {
				if (isCanceled()) {

				}
			}
			// Only this branch and the ones above that set it explicitly clear running; the code 3
			// branch relies on its own assignment.
			this.running = false;
		}
	}

	/**
	 * Without a network only a toast is shown: the dialog is skipped and the task is not
	 * cancelled, so doInBackground still runs.
	 */
	@Override
	protected void onPreExecute() {

		NetworkChecker checker = new NetworkChecker(context);
		if (checker.getConnectionType() == NetWorkConnectionType.NetWorkConnectionType_none) {
			AppUtils.showToast(context, "未检测到网络");
		} else {
			super.onPreExecute();

			this.running = true;
			if (showLoading) {
				progressDialog = LoadingDialog.show(
						this.context, loadingMessage, cancelable);
				// Cancelling the dialog stops this task through WebRequestCancelListener.
				progressDialog.setOnCancelListener(new WebRequestCancelListener(
						this));
				progressDialog.setCanceledOnTouchOutside(cancelable);
			}
			if (this.callback != null) {
			}
		}
	}

	public void setCanMultitask(boolean canMultitask) {
		this.canMultitask = canMultitask;
	}

	public void setRunningStatus(boolean running) {
		this.running = running;
	}

	public void setTag(int tag) {
		Tag = tag;
	}

	/**
	 * Same text as getEntityString: the runtime subclass's simple name.
	 */
	@Override
	public final String toString() {
		return this.getClass().getSimpleName();
	}
}
