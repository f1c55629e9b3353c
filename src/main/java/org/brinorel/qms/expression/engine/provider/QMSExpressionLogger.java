/*
 * Collects trace messages in memory and writes them to the file named by the URL only when a
 * "FLUSH" message arrives. A running character count of what has been written is checked before
 * each message. Once the count reaches SIZE, the file is truncated and reopened.
 */
package org.brinorel.qms.expression.engine.provider;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;

import org.brinorel.qms.expression.engine.logging.IExpressionTracer;

public class QMSExpressionLogger implements IExpressionTracer {

	private PrintStream logger = null;
	private URL logFile = null;
	/**
	 * Counts characters of flushed text, not bytes, and excludes the line separator println adds.
	 */
	private long _fileLength = 0;
	private static final long SIZE = 5120000;
	private StringBuffer logBuffer = new StringBuffer();
	
	public QMSExpressionLogger(URL logfile) {
		try {
			if(logfile != null) {
				this.logFile = logfile;
				makeNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
	}

	public void printTrace(String message) {
		
		try {
			clearFileIfSizeExceeded();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		writeToLogFile(message);
		
	}

	/**
	 * For example, once 5,120,000 characters have been flushed, the next message reopens the file
	 * and also drops any text still waiting in the buffer.
	 */
	private void clearFileIfSizeExceeded() throws FileNotFoundException {
		if(getFileLength()>= SIZE) { 
			makeNewFile();
		}
	}

	// messages are buffered until a "FLUSH" message writes them out
	private void writeToLogFile(String message) {
		if(message.equals("FLUSH")) {
			this.logger.println(this.logBuffer.toString());
			incrementFileLength(this.logBuffer.toString().length());
			flushLog();
			this.logBuffer = new StringBuffer();
		}else {
			// Each message is preceded by CRLF, so a flushed block begins with an empty line.
			logBuffer.append("\r\n");
			logBuffer.append(message);	
		}
	}
	
	private void incrementFileLength(long l) {
		_fileLength += l;
	}
	
	private long getFileLength() {
		return _fileLength;		
	}
	
	private void makeNewFile() throws FileNotFoundException {
		resetFileLength();
		this.logBuffer = new StringBuffer();
		// FileOutputStream is opened without append, so any existing content at the URL's path is
		// discarded.
		logger = new PrintStream(new FileOutputStream(this.logFile.getFile()));
	}
	
	private void resetFileLength() {
		_fileLength = 0;
	}

	public void flushLog() {
		logger.flush();
	}

	

	/**
	 * Truncates the file, clears the buffer and restarts the count.
	 */
	public void resetLogger() {
		try {
			this.makeNewFile();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
	}


}
