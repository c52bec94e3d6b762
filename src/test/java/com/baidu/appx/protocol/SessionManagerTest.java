package com.baidu.appx.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.baidu.appx.ads.AdSpec;
import com.baidu.appx.codec.NumberCodec;
import com.baidu.appx.model.RequestError;
import com.baidu.appx.net.HttpConnection;
import com.sahsdffsdgjiuweg.ernge93.R;
import com.norrebex.oauth.server.StandInServer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

	private final List<byte[]> packets = Collections.synchronizedList(new ArrayList<byte[]>());

	// a server at the app's server_address that keeps the packets it is sent and refuses them
	private HttpServer startCapturingServer() throws Exception {
		Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_address));
		HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
		server.createContext("/api.ashx", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b; (b = in.read()) != -1;) {
				body.write(b);
			}
			packets.add(body.toByteArray());
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	@After
	public void clearSession() {
		SessionStore.clearSession();
		SessionStore.setAppKey(null);
	}

	private void runMainLooperUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	@Test
	public void adRequestPacketReadsBackThroughTheReplyParser() throws Exception {
		byte[] session = "0123456789abcdef0123456789ABCDEF".getBytes("utf-8");
		SessionStore.setSessionId(session);
		SessionStore.setAppKey("appkey");
		HttpServer server = startCapturingServer();
		try {
			SessionManager.requestAd("ad1", 320, 50, AdSpec.Position.BANNER, AdSpec.Attribute.IMAGE, null);
			runMainLooperUntil(() -> !packets.isEmpty());
		} finally {
			server.stop(0);
		}
		byte[] p = packets.get(0);

		assertArrayEquals(session, Arrays.copyOfRange(p, 0, 32));
		assertEquals(1, NumberCodec.decodeInt(new byte[] { p[32], p[33], 0, 0 }));
		assertEquals(100, NumberCodec.decodeInt(new byte[] { p[35], p[36], 0, 0 }));
		assertEquals("appkey", new String(p, 42, 6, "utf-8"));
		assertEquals(0, p[48]);

		// the same fields in the places of a reply head: flag as decrypt type, MD5 offset and segment
		byte[] reply = new byte[32 + p.length - 74];
		reply[0] = p[34];
		reply[7] = p[37];
		System.arraycopy(p, 38, reply, 8, 4);
		System.arraycopy(p, 74, reply, 32, p.length - 74);
		ResponseParser parser = new ResponseParser();
		assertFalse(parser.parse(reply));
		// checksum and decryption passed: only the reply's own ResultCode is missing from a request
		assertEquals(ErrorDescriptions.absentKeyMessage("ResultCode"), parser.getError().message);
		JSONObject params = parser.getBody();
		assertEquals("ad1", params.getString("impid"));
		assertEquals("320", params.getString("w"));
		assertEquals("1", params.getString("pos"));
	}

	@Test
	public void refusedSessionRequestReachesItsCallbackAsError() throws Exception {
		final RequestError[] error = new RequestError[1];
		final JSONObject[] json = { new JSONObject() };
		StandInServer server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_address));
		try {
			SessionManager.requestSession(new JsonProtocolCallback() {
				@Override
				public void onJsonData(HttpConnection connection, RequestError e, JSONObject j) {
					error[0] = e;
					json[0] = j;
				}
			});
			runMainLooperUntil(() -> error[0] != null);
		} finally {
			server.stop();
		}

		assertEquals(-2, error[0].code);
		assertEquals("http status code 403", error[0].message);
		assertNull(json[0]);
	}
}
