/*
 * Static helpers that fetch over HTTP, save downloads to disk and turn a downloaded XML config
 * into an ActivityDetail. getSaveXmlName ties them together: getHttpGet fetches a JSON descriptor,
 * saveFile streams the named config through getInputStream into a temp file, and the result
 * chooses which versioned eggivy_*.xml file to keep. getXmlData then parses the chosen file.
 * Network failures are logged and turned into false, null or "error" instead of being thrown.
 */
package com.talvivio.eggivy;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONObject;

public class ActivityUtil {
	/**
	 * Performs a full GET with a default client and treats only status 200 as available. Any other
	 * status, or a protocol or I/O exception, returns false.
	 */
	public static boolean isNetworkAvailable(String httpUrl) {
		HttpGet request = new HttpGet(httpUrl);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return true;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Connection timeout is 10*2000 = 20000 ms and socket read timeout is 10*1000 = 10000 ms. On
	 * 200 it returns the live response stream, which the caller must close. Any other status or
	 * exception yields null.
	 */
	public static InputStream getInputStream(String url) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 2000);
		HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		HttpClientParams.setRedirecting(httpParams, true);
		HttpProtocolParams
				.setUserAgent(
						httpParams,
						"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; MASM; .NET4.0C; .NET4.0E)");

		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpGet get = new HttpGet(url);
		get.addHeader("accept", "application/octet-stream");
		try {
			HttpResponse resp = httpClient.execute(get);
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				return resp.getEntity().getContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getHttpGet(String httpUrl) {
		HttpGet request = new HttpGet(httpUrl);
		HttpClient httpClient = new DefaultHttpClient();
		// "error" is returned as the body on a non-200 status or an exception. Callers parsing the
		// body as JSON will then throw.
		String s = "error";
		try {
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				s = EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return s;
	}

	public static boolean saveFile(String url, File file) {
		boolean isSaveSuccess = false;
		// When no stream is available, the method returns false without opening or creating the
		// file.
		InputStream is = getInputStream(url);
		if (is != null) {
			BufferedOutputStream out = null;
			try {
				out = new BufferedOutputStream(new FileOutputStream(file));
				byte[] buff = new byte[4 * 1024];
				int len;
				while ((len = is.read(buff)) != -1) {
					out.write(buff, 0, len);
				}
				// The flag is set only after the copy loop reaches end of stream. A failure
				// mid-copy returns false and can leave a partly written file.
				isSaveSuccess = true;
			} catch (Exception e) {
				Log.i("Eggivy", "Failed to save image: ", e);
			} finally {
				// Both streams are closed in finally whether or not the copy succeeded. Close
				// errors are swallowed so they cannot change the returned result.
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (Exception e2) {
					}
				}
			}
		}
		return isSaveSuccess;
	}

	// get sd path
	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// get dir
		}
		// Returns an empty string when external storage is not mounted, so callers must check for
		// "" before building paths.
		return sdDir == null ? "" : sdDir.toString();
	}

	public static ActivityDetail getXmlData(File file) throws DocumentException {
		ActivityDetail activityDetail = new ActivityDetail();
		SAXReader reader = new SAXReader();
		Document doc = reader.read(file);
		Element rootElm = doc.getRootElement();
		// date time here
		activityDetail.setStartTime(rootElm.elementText("startTime"));
		// date time here
		activityDetail.setEndTime(rootElm.elementText("endTime"));
		activityDetail.setDetail(rootElm.elementText("detail"));
		// Each "activitys" element gets a fresh array and overwrites the previous one, so only the
		// last element's values survive. With no such element, lists stays null.
		for (Iterator<Element> it = rootElm.elementIterator("activitys"); it
				.hasNext();) {

			Element activitys = it.next();
			List<Element> list = activitys.elements();
			// Slot 0 holds the money entry and slot 1 the angle entry, each prefixed with a marker
			// digit. A number "50" becomes 150 for money and 250 for angle. A slot with no
			// matching entry stays 0.
			int lists[] = new int[2];
			for (Element element : list) {
				System.out.println("cclog" + element.elementText("type") + "|"
						+ element.elementText("number"));
				if (element.elementText("type").equals("money")) {
					lists[0] = Integer.valueOf("1"
							+ element.elementText("number"));
				}
				if (element.elementText("type").equals("angle")) {
					System.out.println("cclog=>2"
							+ element.elementText("number"));
					lists[1] = Integer.valueOf("2"
							+ element.elementText("number"));
				}
			}
			activityDetail.setLists(lists);
		}
		return activityDetail;
	}

	/**
	 * Expects the body to be JSON with "url" and "newconfig" strings. Any failure, including
	 * parsing the "error" sentinel from getHttpGet, returns null. An empty url skips the download
	 * and returns the eggivy_<newconfig>.xml path, which may not exist.
	 */
	public static File getSaveXmlName(String url, String configversion,
			File configDir) {
		File xmls_file = null;

		String result = getHttpGet(url);
		try {
			JSONObject objectJson = new JSONObject(result);
			String curl = objectJson.getString("url").trim();
			String xmls_name = objectJson.getString("newconfig")
					.trim();
			File temp_file = new File(configDir, "eggivy.plist.temp");
			xmls_file = new File(configDir, "eggivy_" + xmls_name + ".xml");
			File xmls_file2 = new File(configDir, "eggivy_" + configversion + ".xml");
			System.out.println("cclog curl=>" + curl);
			if (!curl.equals("")) {
				boolean isSaveSuccess = ActivityUtil.saveFile(curl, temp_file);
				// The rename runs whatever isSaveSuccess says. When the download fails, the else
				// branch below decides whether that file is deleted.
				temp_file.renameTo(xmls_file);
				System.out.println("cclog isSaveSuccess=>" + isSaveSuccess);
				System.out.println("cclog configversion=>"
						+ configversion);
				// With configversion "3" and newconfig "4", a successful save deletes eggivy_3.xml
				// and returns eggivy_4.xml. On failure, eggivy_4.xml is deleted and eggivy_3.xml
				// is returned. When both versions are equal, nothing is deleted and the same path
				// is returned.
				if (isSaveSuccess && !configversion.equals(xmls_name)) {
					if (xmls_file2.exists()) {
						xmls_file2.delete();
					}
				} else {
					if (xmls_file.exists() && !configversion.equals(xmls_name)) {
						xmls_file.delete();
					}
					xmls_file = xmls_file2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			xmls_file = null;
		}
		return xmls_file;
	}

	/**
	 * Returns the manifest versionName, or "" if the package lookup fails.
	 */
	public static String getVersionName(Activity context) {
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo;
		String version = "";
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}
