package apps.android.dita.model.shop;

/**
 * プレロードでダウンロードする画像
 */
public class DownloadItem {

	/** 取得元URL */
	private String url;
	/** 保存先ディレクトリ */
	private String dirPath;
	/** 保存ファイル名 */
	private String fileName;
	/** 保存先のフルパス */
	private String filePath;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUrl() {
		return url;
	}

	public String getSaveDir() {
		return dirPath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}
}
