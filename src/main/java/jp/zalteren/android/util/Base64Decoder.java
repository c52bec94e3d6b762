/*
 * Decodes standard Base64 (the '+' and '/' alphabet, with '=' padding) into bytes. Two static
 * blocks build ALPHABET and then DECODE_TABLE from it; the second depends on the first, so they
 * must stay in this order. Both convenience overloads pass the whole array to the range version.
 * That version requires the length to be a multiple of four and strips trailing '='. It then turns
 * each group of four characters into three bytes, keeping only as many bytes as the unpadded
 * length allows.
 */
package jp.zalteren.android.util;

/**
 * Base64エンコードされたデータをデコードする機能を提供するクラスです。
 */
public class Base64Decoder {

  /** 改行に使用する文字列の保存用 */
  private final static String LINE_SEPARATOR = System.getProperty("line.separator");

  /** Base64のアルファベット一覧 */
  private static char[] ALPHABET = new char[64];

  //
  // 初期化
  //
  static {
    // 英字 A-Z,a-z を定義　0～25 = A～Z, 26～51 = a～z
    int pos = 0;
    // A character's position in ALPHABET is its 6-bit value, so 'A' is 0 and 'a' is 26.
    for (char i = 'A'; i <= 'Z'; i++, pos++) ALPHABET[pos] = i;
    for (char i = 'a'; i <= 'z'; i++, pos++) ALPHABET[pos] = i;
    // 数字 0-9 を定義　52～61 = 0～9
    for (char i = '0'; i <= '9'; i++, pos++) ALPHABET[pos] = i;
    // 記号を定義　62 = '+', 63 = '/'
    ALPHABET[pos++] = '+';
    ALPHABET[pos++] = '/';
  }

  /** アルファベットデコードテーブル */
  private static byte[] DECODE_TABLE = new byte[128];

  //
  // 初期化
  //
  static {
    // 特殊文字のテーブルを特殊文字(-1)で埋める
    for (int i = 0; i < DECODE_TABLE.length; i++) {
      // Every character outside the alphabet stays -1, including '=', '-' and '_', so URL-safe
      // input is rejected.
      DECODE_TABLE[i] = -1;
    }
    // 通常のアルファベットのテーブルを正常な値で埋める
    for (byte i = 0x0; i < ALPHABET.length; i++) {
      // The byte counter only reaches 64, so it never overflows. Each character of the alphabet is
      // below 128 and fits the table.
      DECODE_TABLE[ALPHABET[i]] = i;
    }
  }

  /**
   * Base64エンコードされた文字列をデコードして
   * そのデコードデータを byte配列で返します。
   *
   * @param base64Str Base64エンコードされた文字列
   * @return デコードされたデータ
   */
  public static byte[] decode(String base64Str) {
    // A null string throws NullPointerException here.
    return decode(base64Str.toCharArray());
  }

  /**
   * Base64エンコードされたデータ（char配列）をデコードして
   * そのデコードデータを byte配列で返します。
   *
   * @param base64Str Base64エンコードされたデータ
   * @return デコードされたデータ
   */
  public static byte[] decode(char[] base64Str) {
    return decode(base64Str, 0, base64Str.length);
  }

  /**
   * Base64エンコードされたデータ（char配列）をデコードして
   * そのデコードデータを byte配列で返します。
   *
   * @param base64Str Base64エンコードされたデータの配列
   * @param start     デコードを開始する要素インデックス
   * @param len       デコードを行う要素の長さ
   * @return デコードされたデータ
   */
  public static byte[] decode(char[] base64Str, int start, int len) {
    // 文字列の長さが4の整数倍か？
    if ((len % 4) != 0) {
      // 例外を投げる
      throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
    }

    // 末尾のパディングを無視
    while ((len > 0) && (base64Str[start + len - 1] == '=')) --len;
    // あとで出力するデータ配列をつくる
    byte[] result = new byte[3 * len / 4];
    // 終了位置のインデックスを取得する
    int last = start + len;
    // 出力位置
    int index = 0;

    // 入力文字列から3文字…4文字と取り出していく
    char b_char[] = new char[4];
    byte b_byte[] = new byte[4];
    // Buffers reused for every group: the four characters, their 6-bit values and the three bytes
    // they produce.
    byte b[] = new byte[3];

    // Example "QQ==": the padding is stripped to len 2 and result gets 1 byte. The group reads
    // 'Q','Q' and then fills 'A','A'. b[0] = (16<<2)|(16>>>4) = 65, and only that byte is kept.
    while (start < last) {
      // まず 4文字取り出していく
      for (int i = 0; i < 4; i++) {
        // 2文字目は常に読む（パディングなら不正文字として例外になる）
        if (start < last || i == 1) {
          b_char[i] = base64Str[start++];

        } else {
          // 最後で4の倍数にならないので ここを流れる
          b_char[i] = 'A';
        }
      }
      // アルファベットデコード
      if (b_char[0] <= 127 && b_char[1] <= 127
        && b_char[2] <= 127 && b_char[3] <= 127) {
        // デコードテーブルを元にデコードを行う
        b_byte[0] = DECODE_TABLE[b_char[0]];
        // The <= 127 check above keeps these table lookups inside the 128-entry table.
        b_byte[1] = DECODE_TABLE[b_char[1]];
        b_byte[2] = DECODE_TABLE[b_char[2]];
        b_byte[3] = DECODE_TABLE[b_char[3]];
        // どれか特殊な文字?
        if ((b_byte[0] < 0) || (b_byte[1] < 0)
          || (b_byte[2] < 0) || (b_byte[3] < 0)) {
          // 例外を投げる
          throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
        }

      } else {
        // 例外を投げる
        throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
      }

      // ビットを構成しなおす (0)
      b[0] = (byte) ((b_byte[0] << 2) | (b_byte[1] >>> 4));
      // ビットを構成しなおす (1)
      b[1] = (byte) (((b_byte[1] & 0xf) << 4) | (b_byte[2] >>> 2));
      // ビットを構成しなおす (2)
      b[2] = (byte) (((b_byte[2] & 3) << 6) | b_byte[3]);

      // 完成したデータを結果データ配列に保存する
      if (index < result.length) result[index++] = (byte) b[0];
      // These bounds checks drop the bytes produced by the 'A' fill characters of the last short
      // group.
      if (index < result.length) result[index++] = (byte) b[1];
      if (index < result.length) result[index++] = (byte) b[2];
    }
    // 結果を返す
    return result;
  }
}
