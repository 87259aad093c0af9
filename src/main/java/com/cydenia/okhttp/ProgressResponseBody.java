package com.cydenia.okhttp;

import unnamed.arl;
import unnamed.arw;
import unnamed.avh;
import unnamed.avo;
import unnamed.awa;

/**
 * Wraps a download body so reads report progress; the length and type come from the wrapped body.
 */
public class ProgressResponseBody extends arw {

	arw body;
	OwDownloadCallBack callback;

	private avh source;

	public ProgressResponseBody(arw body, OwDownloadCallBack callback) {
		this.body = body;
		this.callback = callback;
	}

	@Override
	public arl contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public avh source() {
		// Created lazily once, so repeated source() calls share one counting stream.
		if (this.source == null) {
			this.source = avo.a(wrapSource(body.source()));
		}

		return this.source;
	}

	private awa wrapSource(awa source) {
		return new ProgressSource(this, source);
	}

}
