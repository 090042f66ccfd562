/*
 * Saves a download's body to a file, posting progress to the main thread while it writes.
 */
package com.sydaria.shanda.okhttp.callback;

import com.sydaria.shanda.okhttp.request.RequestCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 下载回调：把应答写入 destFileDir/destFileName（目录不存在时创建），边写边报告进度。
 */
public abstract class FileCallBack extends Callback<File> {
	private final String destFileDir;
	private final String destFileName;

	public FileCallBack(String destFileDir, String destFileName) {
		this.destFileDir = destFileDir;
		this.destFileName = destFileName;
	}

	@Override
	public File parseNetworkResponse(Response response, final int id) throws Exception {
		// The declared body size in bytes; it is the denominator of every progress value below.
		final long total = response.body().contentLength();
		File dir = new File(destFileDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, destFileName);
		byte[] buf = new byte[2048];
		long sum = 0;
		int len;
		// try-with-resources closes both streams even when a read or write fails. The exception
		// then goes up to RequestCall, which reports it through onError.
		try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
				sum += len;
				// The fraction written so far: 512 of 2048 bytes gives 0.25, and the final chunk
				// gives 1.0.
				final float progress = sum * 1.0f / total;
				// One post per buffer read, so inProgress runs on the main thread once per chunk
				// of up to 2048 bytes.
				RequestCall.post(new Runnable() {
					@Override
					public void run() {
						inProgress(progress, total, id);
					}
				});
			}
		}
		return file;
	}
}
