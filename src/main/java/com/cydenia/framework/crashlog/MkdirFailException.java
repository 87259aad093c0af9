package com.cydenia.framework.crashlog;

public class MkdirFailException extends Exception {

	public MkdirFailException(String path)
    {
    	// The message ends with the folder path that could not be created.
    	super("Failure to create a folder: " + path);
    }

}
