package com.baidu.appx.protocol;

import com.baidu.appx.codec.Hasher;
import com.baidu.appx.codec.NumberCodec;
import com.baidu.appx.util.AppLogger;

import java.util.Arrays;
import java.util.Random;

import org.json.JSONObject;

/*
 packet structure:
 |------------------------------------------------------------------------------|
 |        session id (32)         |   protocol version (2)  |  encryption flag (1) |
 |------------------------------------------------------------------------------|
 |  app ID (2)  |  MD5 begin offset (1)  |        MD5 segment (4)                  |
 |------------------------------------------------------------------------------|
 |                        app key (length <= 32)                                  |
 |------------------------------------------------------------------------------|
 |              encrypted content (body)                                          |
 */

public class RequestPacketBuilder {
	/*
	 * packet composition: {head + body}
	 */
	
	// app ID
    private int appId = 0;
    
    // flag of encryption method
    private PacketEncrypter.EncryptionKey encrypter = null;
    
    // JSON content
    private JSONObject content = null;
	
	/**
	 * encrypter must be non-null, because buildPacket and buildHead call it unconditionally.
	 */
	public RequestPacketBuilder(int actId, 
			PacketEncrypter.EncryptionKey encrypter,
			JSONObject content) {
		
		this.appId = actId;
		this.encrypter = encrypter;
		this.content = content;
	}
	
	/**
	 * build packet
	 * @return packet data
	 */
	public byte[] buildPacket() {
		
		// build head
		byte[] head = buildHead();
		
		// build body - plain text
		byte[] body = buildBody();
		
		// encrypt content
		byte[] encryptContent = encrypter.encrypt(body);

		// Without encrypted content the packet is the 74-byte head alone, with the offset and MD5
		// segment left zero.
		int segOffset = 0;
		int encryptLen = 0;
		if (null != encryptContent) {
			
			// MD5 offset in [0, 28], selects 4 chars of the MD5 string at [offset, offset + 3]
			segOffset = randomOffset();
			
			// generate MD5 strings
			byte[] md5Segment = md5Segment(segOffset, body);
			
			// The MD5 is taken over the plaintext body, so it must be computed before body is
			// replaced by the ciphertext.
			body = encryptContent;
			encryptLen = body.length;
			
			// put the offset to 37
			head[37] = (byte)segOffset;
			
			System.arraycopy(md5Segment, 0, head, 38, 4);
		}
		
		// Head plus ciphertext, e.g. 74 + 100 encrypted bytes gives a 174-byte packet.
		byte[] packet = new byte[head.length + encryptLen];
		System.arraycopy(head, 0, packet, 0, head.length);
		if (null != encryptContent) {
			System.arraycopy(body, 0, packet, head.length, encryptLen);
		}
		
		return packet;
	}
	
	/**
	 * build packet head, length 74
	 * @return head data
	 */
	private byte[] buildHead() {
		
		// initialize packet
		byte[] head = new byte[74];
		// Head layout: 0-31 session, 32-33 version, 34 flag, 35-36 app ID, 37 MD5 offset, 38-41
		// MD5 segment, 42-73 app key. 42 + 32 = 74.
		Arrays.fill(head, (byte)0);

		// fill in session
		byte[] session = SessionStore.getSessionId();
		if (null != session) {
			// A stored session must be at least 32 bytes long. With none, the field stays zero.
			System.arraycopy(session, 0, head, 0, 32);
		}

		// fill in version: 32-33
		byte[] version = NumberCodec.toBytes(SessionStore.protocolVersion);
		System.arraycopy(version, 0, head, 32, 2);
		
		// fill in encryption flag
		head[34] = (byte)encrypter.getFlag();
		
		// fill in app ID
		byte[] byAppId = NumberCodec.toBytes(this.appId);
		System.arraycopy(byAppId, 0, head, 35, 2);

		// fill in app key
		byte[] appKey = null;
		try {
			appKey = SessionStore.getAppKey().getBytes("utf-8");
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		// Keys longer than 32 UTF-8 bytes are cut to fit bytes 42-73. Shorter keys leave trailing
		// zeros.
		System.arraycopy(appKey, 0, head, 42, appKey.length <= 32 ? appKey.length : 32);
		
		return head;
	}
	
	/**
	 * build body - plain text
	 * @return body data
	 */
	private byte[] buildBody() {
		
		// JSON string
		byte[] content = null;
		if (null != this.content) {
			
			try {
				content = this.content.toString().getBytes("utf-8");
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}
		
		return content;
	}
	
	/**
	 * generate the MD5 value start position (ranging from [0, 28])
	 * @return off set number
	 */
	private int randomOffset() {

		Random rand = new Random();
		// nextInt(29) yields 0 to 28, so a 32-char hex digest always has four chars at the offset.
		// For example, 28 takes chars 28-31.
		return rand.nextInt(29);
	}
	
	/**
	 * generate the 4b MD5 string
	 * @param startPos start position
	 * @param content raw data
	 * @return the 4b MD5 string in array bytes
	 */
	private byte[] md5Segment(int startPos, byte[] content) {
		
		String md5 = Hasher.md5Hex(content);
		// Returns null when the digest is shorter than offset + 4 or encoding fails.
		if (md5 != null && md5.length() >= startPos + 4) {
			try {
				return md5.substring(startPos, startPos + 4).getBytes("utf-8");
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}
		
		return null;
	}
}
