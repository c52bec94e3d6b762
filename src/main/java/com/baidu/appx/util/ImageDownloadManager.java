/*
 * Singleton that downloads images by URL into a cache directory one at a time and reports the
 * cached file path to each caller's callback. Requests already on disk are answered at once;
 * others are queued, and startNextTask copies the head task into the current-task fields and opens
 * the HTTP stream on a worker thread. openRunnable posts to messageHandler, which on success
 * starts saveRunnable on another thread; saveRunnable posts to resultHandler. notifyResult then
 * calls the callback, clears the current fields, drops the finished head task and starts the next.
 * Both handlers use the looper of the thread that first calls getInstance, so callbacks run there.
 */
package com.baidu.appx.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.baidu.appx.codec.Hasher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class name： ImageDownloadManager <br>
 * Class description: 管理通过URL下载图片 <br>
 */
public class ImageDownloadManager {
	/**
	 * These task fields are copied from the queue head by startNextTask, read by the runnables and
	 * handlers, and cleared by notifyResult.
	 */
	private String currentUrl = null;

	private String currentSpecialName = null;

	/**
	 * True from startNextTask until notifyResult, so only one download runs at a time.
	 */
	private boolean busy = false;

	private ImageStream currentStream = null;

	/**
	 * The running task stays at index 0 until notifyResult removes it; the list is created lazily
	 * through pendingQueue.
	 */
	private ArrayList<HashMap<String, Object>> pendingTasks;

	private DownloadCallback callback;

	/**
	 * Computed once at class initialisation from whatever context AppContext holds at that moment.
	 */
	private final static String cacheDir = IoUtils.getStoragePath(AppContext.getContext())
			+ "/com.baidu.appx.images.downloads/";

	private Runnable saveRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Saves the stream that openRunnable opened; a message with no obj tells
				// resultHandler the file was saved.
				saveStream(currentStream, currentUrl);
				Message msg = resultHandler.obtainMessage();
				resultHandler.sendMessage(msg);
			} catch (IOException e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.obj = new Error("DownloadImageMng: IOException");
				// Save failures go through messageHandler, whose Error branch reports them through
				// notifyResult just as resultHandler would.
				messageHandler.sendMessage(msg);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.obj instanceof Error)
				notifyResult((Error) msg.obj, null);
			else {
				notifyResult((Error) null, buildCachePath(currentUrl, currentSpecialName));
			}
		}
	};

	private Runnable openRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				InputStream stream = openStream(currentUrl);
				// A null stream, as from a malformed URL or a non-200 response, becomes an Error
				// message instead of a save.
				currentStream = (stream == null) ? null : new ImageStream(stream);
				Message msg = new Message();
				if (stream == null)
					msg.obj = new Error("DownloadImageMng: getImageStream exception");
				messageHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.obj = new Error("DownloadImageMng: getImageStream exception");
				messageHandler.sendMessage(msg);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The open step succeeded; the save runs on a fresh thread because it reads the body
			// from the network.
			if (msg.obj instanceof Error)
				notifyResult((Error) msg.obj, null);
			else
				new Thread(saveRunnable).start();
		}
	};

	/** 单例模式 */
	private ImageDownloadManager() {
	};

	/**
	 * The instance is created on the first getInstance call, which also fixes the thread that both
	 * handlers run on.
	 */
	private static class InstanceHolder {
		private static ImageDownloadManager instance = new ImageDownloadManager();
	}

	static public ImageDownloadManager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * 图片缓存回调
	 */
	public interface DownloadCallback {
		public void onDownloaded(Error error, String url, String path);
	}

	/**
	 * 下载图片，完成后通知调用者
	 * 
	 * @param url
	 */
	public void download(String url, DownloadCallback downloadCallback) {
		downloadWithSpecialName(url, null, downloadCallback);
	}

	/**
	 * 下载特定命名的图片，对于有些图片，同一个url下载的图片根据上下文需要不同的名字
	 * @param url
	 * @param specialName
	 * @param downloadCallback
	 */
	public void downloadWithSpecialName(String url, String specialName, DownloadCallback downloadCallback) {

		if (url == null) {
			if (downloadCallback != null) {
				downloadCallback.onDownloaded(new Error("DownloadImageMng: url cannot be empty!"), null, null);
			}
			return;
		}

		// On a cache hit the callback runs synchronously on the caller's thread and nothing is
		// queued.
		File file = new File(buildCachePath(url, specialName));
		if (file.exists()) {
			if (downloadCallback != null) {
				/* if downloaded */
				downloadCallback.onDownloaded(null, url, buildCachePath(url, specialName));
			}
			return;
		}

		/* form messages and throw into the queue */
		HashMap<String, Object> task = new HashMap<String, Object>();
		task.put("KEY_URL", url);
		task.put("KEY_CALLBACK", downloadCallback);
		task.put("KEY_SPECIAL_NAME", specialName);
		pendingQueue().add(task);
		startNextTask();
	}

	/**
	 * 删除同类下的图片
	 * 
	 * @param subDirName
	 */
	public void deleteCachedFiles(String subDirName) {
		File subdir = new File(cacheDir );
		File[] subfiles = subdir.listFiles();
		for (int i = 0; subfiles != null && i < subfiles.length; i++) {
			File file = subfiles[i];
			// Matches by substring of the file name, so a specialName prefix given to
			// downloadWithSpecialName selects that group of cached files.
			if (file.getName().contains(subDirName)) {
				file.delete();
			}
		}
	}

	private ArrayList<HashMap<String, Object>> pendingQueue() {
		if (pendingTasks == null) {
			pendingTasks = new ArrayList<HashMap<String, Object>>();
		}
		return pendingTasks;
	}

	/**
	 * 构建下载的图片在app中的缓存路径
	 * 
	 * @param url
	 * @param specialName
	 * @return
	 */
	private String buildCachePath(String url, String specialName) {
		String specialPath = "";
		if (specialName != null && specialName.length() > 0) {
			specialPath = specialName;
		}
		String imgName = Hasher.md5Hex(url.getBytes());

		String tail = "";
		String name = url.split("[?#]")[0];
		name = name.substring(name.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			tail = name.substring(dot);
		}
		return cacheDir + specialPath + imgName + tail;
	}

	/**
	 * 启动下一个下载任务
	 */
	private void startNextTask() {
		// Does nothing while a task runs; the head task is only read here and stays in the queue
		// until notifyResult.
		if (busy == false && pendingQueue().size() > 0) {
			HashMap<String, Object> task = pendingQueue().get(0);
			currentUrl = (String) task.get("KEY_URL");
			currentSpecialName = (String) task.get("KEY_SPECIAL_NAME");
			callback = (DownloadCallback) task.get("KEY_CALLBACK");
			busy = true;
			new Thread(openRunnable).start();
		}
	}

	/**
	 * 打开URL path图片的输入流
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	private InputStream openStream(String path) throws Exception {
		InputStream inStream = null;
		URL url;
		try {
			url = new URL(path);
		} catch (Exception ex) {
			return inStream;
		}
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Only the connect timeout is set; a 200 response yields the body stream and any other
		// code yields null.
		conn.setConnectTimeout(5000);
		// 设置请求的方式
		conn.setRequestMethod("GET");
		System.out.println("!!!!!!!!!!!!!!! url =" + url + " resonseCode = " + String.valueOf(conn.getResponseCode()));
		if (conn.getResponseCode() == 200) {
			// 如果访问成功， 再通过连接对象拿到InputStream，
			inStream = conn.getInputStream();
		} else {
			System.out.println("!!!!!!!!!!!!!!! connection fail");
		}
		return inStream;
	}

	private void saveStream(InputStream inStream, String url) throws IOException {
		File folder = new File(cacheDir);
		if (!folder.exists()) {
			// mkdir creates only the last directory level, so the storage path itself must already
			// exist.
			folder.mkdir();
		}
		String path = buildCachePath(url, currentSpecialName);
		System.out.println("!!!!!!!!!!!!! path = " + path);
		IoUtils.saveToFile(path, inStream);
	}

	/**
	 * 通知调用者并开始下载下一个
	 * 
	 * @param error
	 * @param path
	 */
	private void notifyResult(Error error, String path) {
		if (callback != null) {
			callback.onDownloaded(error, currentUrl, path);
		}

		// 参数复位
		currentUrl = null;
		currentSpecialName = null;
		callback = null;
		busy = false;

		// 启动下一任务
		if (pendingQueue().size() > 0)
			pendingQueue().remove(0);
		// Removing index 0 drops the task that just finished, which is still the head because new
		// tasks are appended at the end.
		startNextTask();
	}
}
