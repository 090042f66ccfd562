/*
 * Stores and restores a single object at a file path using Java serialization. saveObject writes
 * the object with an ObjectOutputStream, and loadObject reads back the first object in that file.
 * Every failure, including a failed close, is rethrown as an unchecked RuntimeException that keeps
 * the original cause, so neither method returns null for an error. Objects passed to saveObject
 * must be serializable; otherwise writeObject throws an IOException, which is wrapped like the
 * rest.
 */
package com.raltedor.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象存储工具
 *
 */
public class ObjectStorage {

	/**
	 *  将一个对象从磁盘中读出
	 * @param objectFileName 存放该对象的文件的名称
	 */
	public static Object loadObject(String objectFileName) {
		ObjectInputStream objInput = null;
		FileInputStream fileInput = null;
		try {
			fileInput = new FileInputStream(objectFileName);
			objInput = new ObjectInputStream(fileInput);
			// 读取对象数据
			return objInput.readObject();
		} catch (FileNotFoundException e) {
			throw new RuntimeException(
				"FileNotFoundException occurred. ", e
			);
		} catch (ClassNotFoundException e) {
			// Raised when the class of the stored object cannot be found when it is read back.
			throw new RuntimeException(
				"ClassNotFoundException occurred. ", e
			);
		} catch (IOException e) {
			throw new RuntimeException(
				"IOException occurred. ", e
			);
		} finally {
			// Only the file stream is closed here; that releases the file handle that the object
			// stream was reading from.
			if (fileInput != null) {
				try {
					fileInput.close();
				} catch (IOException e) {
					// An exception thrown from this finally block replaces any exception already
					// thrown from the try block.
					throw new RuntimeException(
						"IOException occurred. ", e
					);
				}
			}
		}
	}

	/**
	 * 向磁盘写入该对象
	 * @param objectFileName 存放该对象的文件的名称
	 */
	public static void saveObject(String objectFileName, Object obj) {
		ObjectOutputStream objOutput = null;
		try {
			// FileOutputStream truncates an existing file, so the previous object is lost even if
			// the write that follows fails.
			objOutput = new ObjectOutputStream(
				new FileOutputStream(objectFileName)
			);
			// 写入对象数据
			objOutput.writeObject(obj);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(
				"FileNotFoundException occurred. ", e
			);
		} catch (IOException e) {
			throw new RuntimeException(
				"IOException occurred. ", e
			);
		} finally {
			// Closing the object stream flushes its buffered data and closes the file stream
			// beneath it.
			if (objOutput != null) {
				try {
					objOutput.close();
				} catch (IOException e) {
					throw new RuntimeException(
						"IOException occurred. ", e
					);
				}
			}
		}
	}	
}
