/*
 * Loads images from the app's private files or from a directory path as Bitmaps, either at full
 * size or shrunk by a sample factor computed from their pixel bounds, and copies URL contents into
 * local files. The scaled loaders decode twice over two streams: a bounds-only pass to read width
 * and height, then a second pass that uses the derived inSampleSize. The download methods stream
 * in 4096-byte chunks and delete the partly written target when an I/O error occurs. Directory
 * helpers, existence checks and recursive or shell deletion support these paths and share the
 * static defaultSize used by the default-size loaders.
 */
package apps.android.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang.StringUtils;

public class LocalFileUtil {
	
	/** デフォルト サイズ */
	public static int defaultSize = 300;
	
	/** ローカル格納 Bitmap1枚　取得 */
	public static final Bitmap getBitmap(Context context, String imgUrl) {
		Bitmap bitmap = null;
		
		// URLが空じゃなかったら
		if (!StringUtils.isEmpty(imgUrl)) {
			// The argument is used as a file name in the app's private files directory, not
			// fetched over the network.
			bitmap = LocalFileUtil.getScaledBitmap(context, imgUrl);
		}
		return bitmap;
	}
	
	/**
	 * Deletes depth-first so each directory is empty before its own delete; an empty directory
	 * skips the loop and is deleted at once.
	 */
	public static final boolean deleteRecursively(File target) {
		if (target.isDirectory()) {
			String[] children = target.list();
			for (int i=0; i<children.length; i++) {
				boolean success = deleteRecursively(new File(target, children[i]));
				if (!success) {
					// Stops at the first child that cannot be deleted, leaving the remaining
					// children and the parent in place.
					return false;
				}
			}
		}
		return target.delete();
	}
	
	public static boolean downloadFile(Context context, String downloadFilePath, String saveFileDirPath, String saveFileName, int timeout, String userAgent) {
		
		InputStream is = null;
		BufferedOutputStream out = null;
		try {
			File targetDir = new File(saveFileDirPath);
			// The directory chain is created before any connection is made; if mkdirs fails
			// nothing is downloaded.
			if (!targetDir.exists() && !targetDir.mkdirs()) {
				return false;
			}
			
			URL url = new URL(downloadFilePath);
			URLConnection c = url.openConnection();
			c.setRequestProperty("User-Agent", userAgent);
			// Only the connect phase is bounded by timeout (milliseconds); the value is passed
			// straight to URLConnection.
			c.setConnectTimeout(timeout);
			c.setAllowUserInteraction(true);
			is = c.getInputStream();
			byte[] buf = new byte[4096];
			int size = 0;
			
			File saveFile = new File(saveFileDirPath, saveFileName);
			out = new BufferedOutputStream(new FileOutputStream(saveFile), 1024);
			// read returns -1 at end of stream, so the loop copies until the input is exhausted.
			while ((size = is.read(buf)) > 0) {			
				out.write(buf,  0,  size);
			}
			out.flush();
			
			// true is returned only after every chunk was written and flushed; the finally block
			// still closes both streams.
			return true;
		} catch (FileNotFoundException e) {   // catch FileNotFound
			// Each failure removes the partly written file so a later existence check does not
			// find a truncated download.
			new File(saveFileDirPath, saveFileName).delete();
		} catch (MalformedURLException e) {   // catch URL 調査する
			new File(saveFileDirPath, saveFileName).delete();
		} catch (IOException e) {
			new File(saveFileDirPath, saveFileName).delete();
		} finally {
			 try {
				if (is != null) {
					is.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				new File(saveFileDirPath, saveFileName).delete();
			}
		}
		return false;
	}
	 
	/* [用途]：URLの内容を内部ファイルに保存する。 */
	public static final boolean downloadToInternalFile(String downloadFilePath, String saveFileName, Context context) {
		
		InputStream is = null;
		FileOutputStream fos =  null;
		BufferedOutputStream out = null;
		try {
			URL url = new URL(downloadFilePath);
			is = url.openStream();
			// MODE_PRIVATE creates or replaces the file in the app's private files directory,
			// where decodeInternalFileScaled and loadInternalBitmap later open it by the same
			// name.
			fos = context.openFileOutput(saveFileName, context.MODE_PRIVATE);
				
			byte[] buf = new byte[4096];
			int size = 0;
			out = new BufferedOutputStream(fos);
			while ((size = is.read(buf)) > 0) {			
				out.write(buf,  0,  size);
			}
			out.flush();
			fos.flush();
			
			return true;
			
		} catch (FileNotFoundException e) {   // catch FileNotFound
			// deleteFile removes the private file by name, discarding a partial copy.
			context.deleteFile(saveFileName);
		} catch (MalformedURLException e) {   // catch URL 調査する
			context.deleteFile(saveFileName);
		} catch (IOException e) {
			context.deleteFile(saveFileName);
		} finally {
			 try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				context.deleteFile(saveFileName);
			}
		}
		return false;
	}
	
	/* [用途]：内部ファイルをデフォルトサイズで縮小して読み込む。 */
	public static final Bitmap getScaledBitmap(Context context, String fileName) {
		// Width-only scaling: the height limit of 0 makes the sample factor depend on the width
		// alone.
		return decodeInternalScaled(context, fileName, LocalFileUtil.defaultSize);
	}
	
	public static final Bitmap decodeInternalScaled(Context context, String fileName, int maxSide) {
		return decodeInternalFileScaled(fileName, context, maxSide, 0);
	}
	
	
	// 　サイズ固定・可変（maxWidthsize, maxheightsize）
	public static final Bitmap decodeInternalFileScaled(String fileName, Context context,int maxWidthSize, int maxHeightSize) { 
        
        // ストリームを作成
        BufferedInputStream bis = null;
        Bitmap bmp = null;
        
             try {
                 
                 // 必要な縮小スケールを取得
                 bis = new BufferedInputStream(context.openFileInput(fileName));
                 // The first decode with inJustDecodeBounds only fills outWidth and outHeight and
                 // allocates no pixels.
                 BitmapFactory.Options options = new BitmapFactory.Options();
                 options.inJustDecodeBounds = true;
                 
                 BitmapFactory.decodeStream(bis, null, options);
                 
                 int inSampleSize = 0;
                 if (maxHeightSize == 0) {
                         // Width-only case truncates the ratio: a 1200-pixel-wide image with
                         // maxWidthSize 300 gives 4, a 1000-pixel one gives 3; an image narrower
                         // than the limit gives 0, which BitmapFactory treats like 1, so it loads
                         // at full size.
                         inSampleSize = (int) ((double) options.outWidth / maxWidthSize);
                 } else {
                         // Two-limit case adds 1 to each truncated ratio and takes the larger:
                         // 1200x800 against 300x300 gives max(5, 3) = 5; BitmapFactory rounds a
                         // factor down to a power of two, so the result is decoded at one quarter
                         // per side.
                         inSampleSize = Math.max(options.outWidth / maxWidthSize + 1,
                                         options.outHeight / maxHeightSize + 1);
                 }
                 
                 options.inJustDecodeBounds = false;
                 options.inSampleSize = inSampleSize;
                 
                 // サイズ取得で読み進めたストリームを開き直す
                 bis.close();
                 // The bounds pass consumed the stream, so a fresh stream is opened for the real
                 // decode.
                 bis = new BufferedInputStream(context.openFileInput(fileName));
                 
                 try {
                         bmp = BitmapFactory.decodeStream(bis, null, options);
                 } catch (OutOfMemoryError e) {
                         // On OutOfMemoryError a garbage collection is requested and the decode is
                         // attempted once more; a second error is not caught here.
                         System.gc();
                         bmp = BitmapFactory.decodeStream(bis, null, options);
                 }
                 
                 
            } catch(IOException e){
            	    
            } finally {
            	try {
                    if (bis != null) {
                            bis.close();
                    }
                 } catch (IOException e) {                            
                }
            }
            
            // null is returned when the file cannot be opened or read.
            return bmp;
    }
	
    /* [用途]：一括的に読み込み */
	public static Bitmap loadInternalBitmap(Context context, String localFilePath) {
		
		Bitmap bpm = null;
        // ストリームを作成
        BufferedInputStream bis = null;
        
             try {
            	 BitmapFactory.Options options = new BitmapFactory.Options();
            	 // Decodes at full resolution with no sample factor, so memory use grows with the
            	 // image's pixel count.
            	 options.inJustDecodeBounds = false;
            	 
            	 bis = new BufferedInputStream(context.openFileInput(localFilePath));
                 try {
                	 // ここで画像生成の解読が実施される。
                         bpm = BitmapFactory.decodeStream(bis, null, options);
                 } catch (OutOfMemoryError e) {
                         System.gc();
                         try{
                         bpm = BitmapFactory.decodeStream(bis, null, options);
                         }catch(OutOfMemoryError ex){                         	 
                         	// After two OutOfMemoryErrors the result is null rather than an error.
                         	bpm = null;
                         }
                      }
                 
            } catch(FileNotFoundException e){
            	
            } finally {
            	 try {
                     if (bis != null) {
                             bis.close();
                     }
                    } catch (IOException e) {
                            // クローズに失敗した場合はnullを返す
                            return null;
                    }
            }
            // A missing file yields null; a failure while closing also yields null, even when a
            // bitmap had been decoded.
            return bpm;
      }
	
	public static Bitmap loadBitmapFromDir(Context context, String strPath, String strFileName) {
		
		Bitmap result = null;
        BufferedInputStream bis = null;
        String strDirPath = null;
        
        try {
                // Adds a separator only when the path does not already end in "/": "/sdcard/img"
                // plus "a.png" gives "/sdcard/img/a.png". For an empty path both sides are -1, so
                // the file name is used alone.
                if (strPath.lastIndexOf("/") != (strPath.length() - 1)) {
                        strDirPath = strPath + "/";
                } else {
                        strDirPath = strPath;
                }
                
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                
                bis = new BufferedInputStream(new FileInputStream(new File(strDirPath + strFileName)));
                try {
                        result = BitmapFactory.decodeStream(bis,null,options);
                } catch (OutOfMemoryError e) {                    
                        System.gc();
                        try {
                                result = BitmapFactory.decodeStream(bis,null,options);
                        } catch(OutOfMemoryError ex) {
                                result = null;
                        }
                    }
                 
            } catch(java.io.FileNotFoundException e) {
            
            } catch(NullPointerException e) {
                   
            } finally {
                    try {
                            if (bis != null) {
                                    bis.close();
                                    
                            }
                    } catch (IOException e) {
                            // クローズに失敗した場合はnullを返す
                            return null;
                    }
            }
            
            return result;
    }
	
	/** ロード：デフォルトサイズで縮小して読み込む */
	public static final Bitmap loadDefaultBitmapFromDir(Context context , String strPath, String strFileName) {
		// Width-only scaling against defaultSize, using the directory-based decoder.
		return loadBitmapFromDirScaled(context, strPath, strFileName, LocalFileUtil.defaultSize);
	}
	
	/**
	 * 指定したサイズに変換	
	 * @param context
	 * @param strPath　パス
	 * @param strFileName　ファイル名
	 * @param maxSide　基準の幅
	 * @return 縮小したBitmap
	 */
	public static final Bitmap loadBitmapFromDirScaled(Context context, String strPath, String strFileName, int maxSide) {
		return decodeScaledFromDir(strPath, strFileName, context, maxSide, 0);
	}
	
	// 縮小して読み込む（maxHeightSizeが0の場合は幅のみで縮小率を決める）
	public final static Bitmap decodeScaledFromDir(String strPath, String strFileName, Context context,  int maxWidthSize, int maxHeightSize){
        
        BufferedInputStream bis = null;
        Bitmap result = null;
        String strDirPath = null;
        
             try {
            		 try {
            			 // 一旦画像の取得のために最後の"/"とストリームの取得
            			 if (strPath.lastIndexOf("/") != (strPath.length() - 1)) {
                             strDirPath = strPath + "/";
                     } else {
                             strDirPath = strPath;
                     }
                     bis = new BufferedInputStream(new FileInputStream(new File(strDirPath + strFileName)));
            	
                     // 必要な画像（画面サイズに添う）スケールを取得
                     BitmapFactory.Options options = new BitmapFactory.Options();
                     options.inJustDecodeBounds = true;
                     // RGB_565 stores two bytes per pixel instead of four, halving memory at the
                     // cost of alpha; the purgeable flags let the decoded pixels share and release
                     // the input data.
                     options.inPurgeable=true;
                     options.inInputShareable=true;
                     options.inPreferredConfig = Bitmap.Config.RGB_565;
                     
                     // 画像のサイズを取得するためだけに、一旦画像データを読み込む
                     BitmapFactory.decodeStream(bis, null, options);
                 
                     int inSampleSize = 0;
                     if (maxHeightSize == 0) {
                             // Same sample-size rule as decodeInternalFileScaled:
                             // width/maxWidthSize truncated when maxHeightSize is 0, otherwise the
                             // larger of each ratio plus 1.
                             inSampleSize = (int) ((double) options.outWidth / maxWidthSize);
                     } else {
                             inSampleSize = Math.max(options.outWidth / maxWidthSize + 1,
                                             options.outHeight / maxHeightSize + 1);
                     }
                     options.inJustDecodeBounds = false;
                     options.inSampleSize = inSampleSize;
                 
                     // サイズ取得で読み進めたストリームを開き直す
                       bis.close();
                       // Reopened because the bounds pass left the first stream at its end.
                       bis = new BufferedInputStream(new FileInputStream(new File(strDirPath + strFileName)));
                     
                       result = BitmapFactory.decodeStream(bis, null, options);
                     }catch (IOException e) {
                    	 Log.e("LocalFileUtil", "getBitmap:" +  ThrowableUtil.getStackTrace(e));
                    	 // FileNotFoundException is an IOException, so a missing file also lands
                    	 // here; a file that fails to read is deleted so it is not decoded again.
                    	 // Unlike loadBitmapFromDir, a null strPath is not caught.
                    	 deleteRecursively(new File(strDirPath + strFileName));
                       }
            	 } finally {
            		 try {
            			 if (bis != null) {
            				bis.close(); 
            			 }
            		 } catch(IOException e){
                	   Log.e("LocalFileUtil", "getBitmap:" + ThrowableUtil.getStackTrace(e));
                	   // A close failure also deletes the file, although result may already hold
                	   // the decoded bitmap.
                	   deleteRecursively(new File(strDirPath + strFileName));
                     }
            	 }
            
            return result;
    }
	
	public final static boolean isExistingDirectory(String strPath){
        File file = new File(strPath);
        return file.exists() && file.isDirectory();      
    }
	
	
	/* [用途]内部でセーブされたファイルの検索 */
	public static final boolean existsInFilesDir(Context context, String fileName) {
		// Matches any entry in the private files directory, a subdirectory as well as a file.
		File file = new File(context.getFilesDir().getPath() + "/" + fileName);
		if(file.exists()) {
			return true;
		}
		return false;
	}
	
	public final static boolean isExistingFile(String strPath){
        File file = new File(strPath);
        // Unlike existsInFilesDir, a directory at this path counts as absent.
        if(file.exists() && file.isFile()){
                return true;
        } else {
                Log.i("LocalFileUtil", "ファイルが存在しません。");
                return false;
        }
    }
	
	/**
	 * true means mkdir was called because nothing was there; the result of mkdir itself is not
	 * checked, and false means the directory already existed.
	 */
	public final static boolean createDirectory(String strPath){
        if(isExistingDirectory(strPath) == false){
                File file = new File(strPath);
                file.mkdir();
                return true;
        }
        
        return false;
	}
	
	public final static void createDirectories(String strPath){
        // The leading slash is stripped so split does not yield an empty first element.
        if(strPath.indexOf("/") == 0){
                strPath = strPath.substring(1);
        }
        String [] arrDir = strPath.split("/");
        if(arrDir != null && arrDir.length > 0){
                String strTemp = "";
                for(String strDir : arrDir){
                        // Rebuilds the path one level at a time from the root: "data/x/y" creates
                        // "/data", "/data/x", "/data/x/y", so every result is absolute even for a
                        // relative input.
                        strTemp += ("/" + strDir);
                        createDirectory(strTemp);
                }   
        }
    }
	
	public static final String downloadFileWithStatus(String downloadFilePath, String saveFileDirPath, String saveFileName) {
		
		InputStream is = null;
		BufferedOutputStream out = null;
		// The result is a status string rather than a boolean; callers compare against these fixed
		// texts.
		String status = "success";
		try {
			URL url = new URL(downloadFilePath);
			is = new BufferedInputStream(url.openStream());
				
			// 保存ファルダの存在確認なければ生成
			if (!isExistingDirectory(saveFileDirPath)) {
				createDirectories(saveFileDirPath);
			}
			if (saveFileDirPath.lastIndexOf("/") != (saveFileDirPath.length() - 1)) {
				saveFileDirPath += "/";
			}
			// Rejects names with no dot or whose only dot is at index 0: "a.png" passes, "a" and
			// ".png" fail before any file is opened.
			if (saveFileName.lastIndexOf(".") < 0 || saveFileName.lastIndexOf(".") == 0) {
				throw new Exception("file name is unavailable");
			}
			
			File saveFile = new File(saveFileDirPath + saveFileName);
			byte[] buf = new byte[4096];
			int size = 0;
			
			out = new BufferedOutputStream(new FileOutputStream(saveFile));
			while ((size = is.read(buf)) > 0) {			
				out.write(buf,  0,  size);
			}
			out.flush();
		} catch (FileNotFoundException e) {   // catch FileNotFound
			deleteRecursively(new File(saveFileDirPath + saveFileName));
			status = "Not Found";
		} catch (MalformedURLException e) {   // catch URL 調査する
			deleteRecursively(new File(saveFileDirPath + saveFileName));
			status = "Service Unavailable";
		} catch (ConnectException e) {
			deleteRecursively(new File(saveFileDirPath + saveFileName));
			status = "Network is unreachable";
		} catch (IOException e) {
			deleteRecursively(new File(saveFileDirPath + saveFileName));
			status = "Service Unavailable";
		} catch (Exception e) {
			// out is still null when the name check fails, so nothing is deleted; the same catch
			// maps any other non-I/O exception to this status.
			if (out != null) {
				deleteRecursively(new File(saveFileDirPath + saveFileName));
			}
			status = "File Name is Unavailable";
		} finally {
			 try {
				if (is != null) {
					is.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				deleteRecursively(new File(saveFileDirPath + saveFileName));
			}
		}
		return status;
	}
	
	public static boolean deleteWithShell(String path)
    {
        Runtime runtime = Runtime.getRuntime();
        
        // パスを1つの引数として渡す
        String[] delCmd = {"rm", "-R", path};
        boolean result = false;
        try {
                // exec only starts the process and does not wait for it, so true means rm was
                // launched, not that the delete finished or succeeded.
                runtime.exec(delCmd);
                result = true;
        } catch (Exception e) {
                
        }
        return result;
    }
	
	public static byte[] readFileBytes(String fileName) {
		byte[] buffer = null;
		FileInputStream fis = null;
		try {
			File f = new File(fileName);
			// The buffer is sized from File.length, which is 0 for a missing file, so a missing
			// file returns an empty array rather than null.
			buffer = new byte[(int)f.length()];
			fis = new FileInputStream(fileName);
			// A single read call fills the buffer; its return value is not checked.
			fis.read(buffer);
			fis.close();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
		}
		return buffer;
	}
	
}
