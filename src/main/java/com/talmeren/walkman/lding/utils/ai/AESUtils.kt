/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode and PKCS7 padding, and passes
 * ciphertext around as unwrapped Base64. Each public call rebuilds the key and IV from the hex
 * constants, then hands raw bytes to a private overload that sets up a new Cipher. The key is the
 * SHA-256 digest of the parsed key bytes. The IV is the same parsed constant on every call, so the
 * same message always encrypts to the same text. A separate helper makes random digit strings.
 */
package com.talmeren.walkman.lding.utils.ai

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random
import kotlin.ranges.CharRange

object AESUtils {
    private const val AX_AES_KEY_HEX = "YOUR_AES_KEY_HEX" //16进制的key

    private const val AX_AES_IV_HEX = "YOUR_AES_IV_HEX" // 16进制的偏移量

    private const val HASH_ALGORITHM = "SHA-256"

    private const val CIPHER = "AES"

    private const val CHARSET = "UTF-8"

    private const val AES_MODE = "AES/CBC/PKCS7Padding"

    /**
     * 获取随机数
     */
    fun generateRandomString(length:Int = 6): String {
        // Shuffles the ten digits and keeps the first `length`, so no digit repeats. A length of 6
        // gives six distinct digits, and any length above 10 still gives only 10.
        val charPool: CharRange = '0'..'9'
        val random: Random = Random.Default
        return charPool.shuffled(random).take(length).joinToString("")
    }


    /**
     * SHA-256 always yields 32 bytes whatever the input length, so the key is always 256-bit.
     */
    private fun generateKey(): SecretKeySpec {
        val digester: MessageDigest = MessageDigest.getInstance(HASH_ALGORITHM)
        val bytes: ByteArray = hexToByteArray(AX_AES_KEY_HEX)
        digester.update(bytes, 0, bytes.size)
        val key: ByteArray = digester.digest()
        return SecretKeySpec(key, CIPHER)
    }

    /**
     * 加密
     */
    @Throws(GeneralSecurityException::class)
    fun encrypt(message: String): String {
        try {
            val key: SecretKeySpec = generateKey()
            val iv: ByteArray = hexToByteArray(AX_AES_IV_HEX)
            val charsets: Charset = Charset.forName(CHARSET)
            // Text goes to UTF-8 bytes, then ciphertext, then Base64 with NO_WRAP, so the output
            // has no line breaks.
            return Base64.encodeToString(encrypt(key,iv, message.toByteArray(charsets)), Base64.NO_WRAP)
        } catch (ex: UnsupportedEncodingException) {
            // Rethrows as GeneralSecurityException, so callers handle the single type declared in
            // @Throws.
            throw GeneralSecurityException(ex)
        }
    }

    @Throws(GeneralSecurityException::class)
    private fun encrypt(key: SecretKeySpec, iv: ByteArray, message: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance(AES_MODE)
        val ivParams = IvParameterSpec(iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParams)
        return cipher.doFinal(message)
    }


    /**
     * 解密
     */
    @Throws(GeneralSecurityException::class)
    fun decrypt(base64EncodedCipherText: String): String {
        try {
            val key: SecretKeySpec = generateKey()
            // Decodes with the same NO_WRAP flag used by encrypt; malformed Base64 makes
            // Base64.decode throw IllegalArgumentException, which is not wrapped here.
            val decodedCipherText: ByteArray =  Base64.decode(base64EncodedCipherText, Base64.NO_WRAP)
            val iv: ByteArray = hexToByteArray(AX_AES_IV_HEX)
            val decryptedBytes: ByteArray = decrypt(key, iv, decodedCipherText)
            return String(decryptedBytes, Charset.forName(CHARSET))
        } catch (ex: UnsupportedEncodingException) {
            throw GeneralSecurityException(ex)
        }
    }

    @Throws(GeneralSecurityException::class)
    private fun decrypt(key: SecretKeySpec, iv: ByteArray, decodedCipherText: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance(AES_MODE)
        val ivParams = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, key, ivParams)
        // doFinal also strips the PKCS7 padding; a wrong key or IV or altered bytes usually fails
        // here with a GeneralSecurityException subtype.
        return cipher.doFinal(decodedCipherText)
    }

    /**
     * 16进制转成字节数组
     */
    private fun hexToByteArray(hex: String): ByteArray {
        // Expects an even-length string of hex digits, with each pair giving one byte.
        val numBytes = hex.length / 2
        val outBytes = ByteArray(numBytes)
        for (idx in hex.indices step 2) {
            val hexStr = hex.substring(idx, idx + 2)
            // Pairs above 7f wrap to negative bytes, so "ff" parses to 255 and becomes -1.
            val newByte = hexStr.toInt(16).toByte()
            outBytes[idx / 2] = newByte
        }
        return outBytes
    }
}
