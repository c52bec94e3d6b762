package com.baidu.appx.protocol;

import com.baidu.appx.model.RequestError;
import com.baidu.appx.net.DataReceiver;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Gathers a protocol reply and reads it with ResponseParser.
 */
public class ResponseReceiver extends DataReceiver<JSONObject> {

	private final ByteArrayOutputStream data = new ByteArrayOutputStream();

	private final ResponseParser parser = new ResponseParser();

	@Override
	public void onDataStart() {
		data.reset();
	}

	@Override
	public void onDataReceived(byte[] buffer, int length) {
		data.write(buffer, 0, length);
	}

	@Override
	public void onDataEnd() {
		// the reply is read in handleData
	}

	@Override
	public void handleData() {
		parser.parse(data.toByteArray());
	}

	@Override
	public RequestError getError() {
		return parser.getError();
	}

	@Override
	public JSONObject getResult() {
		return parser.getBody();
	}
}
