/*
 * Static logging facade that forwards every call to one LogSink, by default a ThreadLogger.
 * ThreadLogger timestamps lines on the caller's thread, then posts lines and exceptions as
 * Messages to its own HandlerThread, whose handler is the only code that touches the print stream,
 * so file writes never run concurrently. On the first message the handler opens a log file under
 * the storage path, emptying any existing content, and it falls back to System.err when the file
 * cannot be opened.
 */
package com.baidu.appx.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

/*
 * 日志写入模块，通过后台线程把日志写入日志文件，无法写文件时输出到System.err。
 */
public class AppLogger {
	
	/**
	 * Read on every call; the default instance starts its background thread as soon as this class
	 * is initialised.
	 */
	static protected LogSink delegate = new ThreadLogger();
	

	public static void log(String location, String msg) {
		
		delegate.writeLine(location, msg);
	}
	
	public static void logMessage(String msg) {

		delegate.writeLine("BdAppX", msg);
	}
	
	public static void logException(Exception e) {
		
		delegate.writeException(e);
	}
	
	public static void logObject(Object object) {
		
		logMessage(toLogString(object));
	}
	
	/**
	 * For ThreadLogger a null object becomes the placeholder text "<null object>" instead of
	 * failing.
	 */
	public static String toLogString(Object object) {
		return delegate.format(object);
	}
	
	protected interface LogSink {
		
		void writeLine(String location, String msg);
		void writeException(Exception exception);
		String format(Object object);
	}
	
	protected static class ThreadLogger implements LogSink {
		
		private PrintStream printStream;
		private HandlerThread logThread = null;
		private Handler logHandler = null;
		private boolean fileOpened = false;
		
		public ThreadLogger() {
			
			logThread = new HandlerThread("BdAppX LogThread");
			logThread.start();
			
			/** Handle the queue and pending requests in this handler
			 * to make sure that no competition to access the file */
			@SuppressLint("HandlerLeak")
			final Handler h = new Handler(logThread.getLooper()) {
				
				@Override
				public void handleMessage(Message msg) {
					
					super.handleMessage(msg);
					// Strings come from writeLine and Exceptions from writeException; any other
					// payload is only reported to logcat.
					if (String.class.isInstance(msg.obj)) {
						
						final String errorString = (String)msg.obj;
						final PrintStream pp = getPrintStream();
						pp.println(errorString);
					} else if (Exception.class.isInstance(msg.obj)) {
						
						final Exception e = (Exception) msg.obj;
						final PrintStream pp = getPrintStream();
						e.printStackTrace(pp);
					} else {
						
						Log.w("BdAppX", "------not support error msg------");
					}
				}
			};
			logHandler = h;
		}


		/**
		 * The timestamp is built here on the calling thread, so it records when the call happened
		 * rather than when the background thread writes the line.
		 */
		@Override
		public void writeLine(String location, String msg) {
			
			// add timestamp information
			msg = currentTimestamp() + location + "  " + msg;
			
			// use handler to send the message
			final Message message = logHandler.obtainMessage();
			message.obj = msg;
			logHandler.sendMessage(message);
		}
		
		@Override
		public void writeException(Exception e) {
			
			// use handler to send the message
			final Message message = logHandler.obtainMessage();
			message.obj = e;
			logHandler.sendMessage(message);
		}
		
		@Override
		public String format(Object obj) {
			
			return (obj != null) ? obj.toString() : "<null object>";
		}
		
		/**
		 * Uses the app's configured locale when AppContext has a context, otherwise Locale.US; a
		 * new formatter is built for each line.
		 */
		private String currentTimestamp() {
			
			final Context context = AppContext.getContext();
			final Locale locale = (context != null) ? 
					context.getApplicationContext().getResources().getConfiguration().locale : Locale.US;
			final Date dt = new Date(System.currentTimeMillis());
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS  ", locale);
			return sdf.format(dt);
		}
		
		private String logFilePath() {

			// directory
			String resPath = IoUtils.getStoragePath((Context) null);
			if (false == resPath.endsWith("/")) {
				resPath += "/";
			}

			resPath += "BaiduAppX_Log.txt";

			Log.d("BdAppX", "log file path : " + resPath);
			return resPath;
		}

		private File openLogFile() {

			File file = null;
			if (false == fileOpened) {

				// Set before any attempt, so the file is tried at most once per logger even when
				// opening fails.
				fileOpened = true;
				file = new File(logFilePath());
				if (!file.exists()) {

					try {
						file.createNewFile();
					} catch (IOException e) {

						Log.d("BdAppX", "cannot create log file");
						// This runs on the log thread, so it only queues the exception; it is
						// printed later to whichever stream getPrintStream settled on.
						AppLogger.logException(e);
						file = null;
					}
				} else {

					// delete content
					try {

						// A FileWriter opened without append truncates the file, so each logger
						// starts with an empty log.
						final FileWriter writer = new FileWriter(file);
						writer.write("");
						writer.flush();
						writer.close();
					} catch (Exception e) {

						Log.d("BdAppX", "cannot clear log content");
						AppLogger.logException(e);
					}
				}
			}

			return file;
		}

		private PrintStream getPrintStream() {

			// put out message
			if (null == printStream && false == fileOpened) {

				try {
					printStream = new PrintStream(openLogFile());
				} catch (Exception e) {

					Log.d("BdAppX", "cannot write log");
					AppLogger.logException(e);
					printStream = null;
				}
			}

			// After the single open attempt has failed, every later line and stack trace goes to
			// System.err.
			return printStream != null ? printStream : System.err;
		}
	};
}
