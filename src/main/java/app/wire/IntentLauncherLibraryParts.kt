// Copies of library internals (protobuf-lite ArrayDecoders of Play services measurement, Hilt EntryPoints, Fresco cache keys, Kotlin internals).
// Dropped from IntentLauncher.kt, where the app's own pieces stay; nothing in the app calls these. Out of the build.
package app.wire

import com.google.android.gms.internal.measurement.B1
import com.google.android.gms.internal.measurement.F2_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.R1_2
import com.google.android.gms.internal.measurement.S1
import com.google.android.gms.internal.measurement.U1
import com.google.android.gms.internal.measurement.h1_2
import com.google.android.gms.internal.measurement.j2_2
import com.google.android.gms.internal.measurement.r2_2
import com.google.android.gms.internal.measurement.s1_2
import com.google.android.gms.internal.measurement.u2_2
import com.google.android.gms.internal.measurement.y1_2

object IntentLauncherLibraryParts {
	@JvmStatic
	fun readString(bArr: ByteArray, i: Int, y1Var: y1_2): Int {
		// Returns the index just past the string, or just past the length prefix when the length
		// is 0.
		val startPos = readVarint32(bArr, i, y1Var)
		val length = y1Var.a
		if (length < 0) {
			throw U1.b()
		}
		if (length == 0) {
			y1Var.c = ""
			return startPos
		}
		y1Var.c = String(bArr, startPos, length, S1.a)
		return startPos + length
	}

	// Decodes a length-prefixed UTF-8 string, rejecting malformed byte sequences.
	@JvmStatic
	fun readStringUtf8(bArr: ByteArray, i: Int, y1Var: y1_2): Int {
		val startPos = readVarint32(bArr, i, y1Var)
		val length = y1Var.a
		if (length < 0) {
			throw U1.b()
		}
		if (length == 0) {
			y1Var.c = ""
			return startPos
		}
		val s1Var: s1_2 = F2_2.a
		// startPos, length and the bytes left after the string are ORed together, and the result
		// is negative exactly when any one of them is.
		val sizeBound = bArr.size - startPos - length
		if ((startPos or length or sizeBound) < 0) {
			throw ArrayIndexOutOfBoundsException(java.lang.String.format("buffer length=%d, index=%d, size=%d", bArr.size, startPos, length))
		}
		val i6 = startPos + length
		val cArr = CharArray(length)
		var i7 = 0
		var i8 = startPos
		// Fast path: bytes 0 to 127 are copied as chars until the first negative byte.
		while (i8 < i6) {
			val j = bArr[i8].toInt()
			if (j < 0) {
				break
			}
			i8++
			cArr[i7++] = j.toChar()
		}
		while (i8 < i6) {
			val i9 = i8 + 1
			val j2 = bArr[i8]
			if (j2 < 0) {
				// Signed bytes -64 to -33 are the two-byte lead bytes 0xC0 to 0xDF; -64 and -63
				// (0xC0, 0xC1) could only encode ASCII again, so they are rejected.
				if (j2 < -32) {
					if (i9 >= i6) {
						throw U1.a()
					}
					i8 += 2
					val j3 = bArr[i9]
					if (j2 < -62 || h1_2.y(j3)) {
						throw U1.a()
					}
					// Five bits come from the lead byte and six from the next: C3 A9 gives (3 shl
					// 6) or 41 = 233, the char é.
					cArr[i7++] = ((j3.toInt() and 63) or ((j2.toInt() and 31) shl 6)).toChar()
				} else if (j2 < -16) {
					if (i9 >= i6 - 1) {
						throw U1.a()
					}
					val i10 = i8 + 2
					val j4 = bArr[i9]
					i8 += 3
					val j5 = bArr[i10]
					val i11 = j2.toInt()
					// Besides bad continuation bytes, this rejects lead 0xE0 (-32) with a second
					// byte below 0xA0, which is overlong, and lead 0xED (-19) with one at 0xA0 or
					// above, which would encode a surrogate.
					if (h1_2.y(j4) || (i11 == -32 && j4 < -96) || ((i11 == -19 && j4 >= -96) || h1_2.y(j5))) {
						throw U1.a()
					}
					cArr[i7++] = ((((j4.toInt() and 63) shl 6) or ((i11 and 15) shl 12) or (j5.toInt() and 63)).toChar())
				} else {
					if (i9 >= i6 - 2) {
						throw U1.a()
					}
					val j6 = bArr[i9]
					val i12 = i8 + 3
					val j7 = bArr[i8 + 2]
					i8 += 4
					val j8 = bArr[i12]
					// The shifted sum is zero only when the lead and second bytes start a code
					// point from U+10000 to U+10FFFF; any other pair throws.
					if (h1_2.y(j6) || (((j2.toInt() shl 28) + (j6 + 112)) shr 30) != 0 || h1_2.y(j7) || h1_2.y(j8)) {
						throw U1.a()
					}
					val codePoint = ((((j2.toInt() and 7) shl 18) or ((j6.toInt() and 63) shl 12) or ((j7.toInt() and 63) shl 6) or (j8.toInt() and 63)))
					// Code points above U+FFFF become a surrogate pair: for U+1F600, codePoint
					// ushr 10 is 125, giving 55357 (0xD83D), and codePoint and 1023 is 512, giving
					// 56832 (0xDE00).
					cArr[i7] = ((55232 + (codePoint ushr 10)).toChar())
					cArr[i7 + 1] = ((codePoint and 1023) + 56320).toChar()
					i7 += 2
				}
			} else {
				cArr[i7++] = j2.toInt().toChar()
				i8 = i9
				while (i8 < i6) {
					val j9 = bArr[i8].toInt()
					if (j9 < 0) {
						break
					}
					i8++
					cArr[i7++] = j9.toChar()
				}
			}
		}
		y1Var.c = String(cArr, 0, i7)
		// Each byte yields at most one char, so an array of length chars always suffices.
		return i6
	}

	// Reads one field by its wire type and keeps it in the unknown-field set.
	@JvmStatic
	fun skipField(i: Int, bArr: ByteArray, i2: Int, i3: Int, u2Var: u2_2, y1Var: y1_2): Int {
		// A tag is the field number shl 3 plus a 3-bit wire type; field number 0 reaches the throw
		// below.
		if ((i.ushr(3)) != 0) {
			val i7 = i and 7

			// Wire types 0, 1, 2, 3 and 5 are handled; wire types 4, 6 and 7 reach the throw.
			if (i7 != 0) {
				if (i7 != 1) {
					if (i7 != 2) {
						if (i7 != 3) {
							if (i7 != 5) {
								throw U1( "Protocol message contained an invalid tag (zero).")
							}
							u2Var.c(i, readFixed32(i2, bArr))
							return i2 + 4
						}
						// The matching end-group tag keeps the field number and sets wire type 4:
						// start tag 19 (field 2, type 3) pairs with end tag 20.
						val i8: Int = (i and 7.inv()) or 4
						val b = u2_2.b()
						var i9 = 0
						var i10 = i2
						// Nested fields are read recursively into a fresh set until the end-group
						// tag or the limit i3; reaching the limit without that tag throws.
						while (true) {
							if (i10 >= i3) {
								break
							}
							i10 = readVarint32(bArr, i10, y1Var)
							i9 = y1Var.a
							if (i9 == i8) {
								break
							}
							i10 = skipField(i9, bArr, i10, i3, b, y1Var)
						}
						if (i10 > i3 || i9 != i8) {
							throw U1.c()
						}
						u2Var.c(i, b)
						return i10
					}
					val i11 = readVarint32(bArr, i2, y1Var)
					val i12 = y1Var.a
					if (i12 < 0) {
						throw U1.b()
					}
					if (i12 > bArr.size - i11) {
						throw U1.d()
					}
					if (i12 == 0) {
						u2Var.c(i, B1.f)
					} else {
						u2Var.c(i, B1.h(bArr, i11, i12))
					}
					return i11 + i12
				}
				u2Var.c(i, readFixed64(i2, bArr))
				return i2 + 8
			}
			val i13 = readVarint64(bArr, i2, y1Var)
			u2Var.c(i, y1Var.b)
			return i13
		}
		throw U1("Protocol message contained an invalid tag (zero).")
	}

	@JvmStatic
	fun readVarint32(bArr: ByteArray, i: Int, y1Var: y1_2): Int {
		// A non-negative byte has no continuation bit and is the whole value.
		val i2 = i + 1
		val j = bArr[i]
		if (j >= 0) {
			y1Var.a = j.toInt()
			return i2
		}
		return readVarint32Slow(j.toInt(), bArr, i2, y1Var)
	}

	@JvmStatic
	fun readVarint32Slow(i: Int, bArr: ByteArray, i2: Int, y1Var: y1_2): Int {
		val j = bArr[i2]
		val i3 = i2 + 1
		// Each byte gives 7 bits, lowest group first: AC 02 gives 44 or (2 shl 7) = 300.
		val i4 = i and 127
		if (j >= 0) {
			y1Var.a = i4 or (j.toInt() shl 7)
			return i3
		}
		val i5 = i4 or ((j.toInt() and 127) shl 7)
		val i6 = i2 + 2
		val j2 = bArr[i3]
		if (j2 >= 0) {
			y1Var.a = i5 or (j2.toInt() shl 14)
			return i6
		}
		val i7 = i5 or ((j2.toInt() and 127) shl 14)
		val i8 = i2 + 3
		val j3 = bArr[i6]
		if (j3 >= 0) {
			y1Var.a = i7 or (j3.toInt() shl 21)
			return i8
		}
		val i9 = i7 or ((j3.toInt() and 127) shl 21)
		var i10 = i2 + 4
		val j4 = bArr[i8]
		if (j4 >= 0) {
			y1Var.a = i9 or (j4.toInt() shl 28)
			return i10
		}
		// Bits of the fifth byte beyond bit 31 fall off the Int, so only the low 32 bits are kept.
		val i11 = i9 or ((j4.toInt() and 127) shl 28)
		// Skips the remaining bytes of an over-long varint.
		while (true) {
			val i12 = i10 + 1
			if (bArr[i10] >= 0) {
				y1Var.a = i11
				return i12
			}
			i10 = i12
		}
	}

	@JvmStatic
	fun readRepeatedInt32(i: Int, bArr: ByteArray, i2: Int, i3: Int, r1Var: R1_2, y1Var: y1_2): Int {
		@Suppress("NAME_SHADOWING") val r1Var = r1Var as N1_2
		var startPos = readVarint32(bArr, i2, y1Var)
		r1Var.f(y1Var.a)
		while (startPos < i3) {
			val nextPos = readVarint32(bArr, startPos, y1Var)
			// When the next tag differs, the loop stops without consuming it, so the returned
			// index points at that tag for the caller.
			if (i != y1Var.a) {
				break
			}
			startPos = readVarint32(bArr, nextPos, y1Var)
			r1Var.f(y1Var.a)
		}
		return startPos
	}

	@JvmStatic
	fun readVarint64(bArr: ByteArray, i: Int, y1Var: y1_2): Int {
		val j = bArr[i].toLong()
		val i2 = i + 1
		if (j >= 0L) {
			y1Var.b = j
			return i2
		}
		var i3 = i + 2
		var b = bArr[i2]
		var j2 = (j and 127L) or ((b.toInt() and 127).toLong() shl 7)
		var i4 = 7
		while (b < 0) {
			b = bArr[i3]
			i4 += 7
			j2 = j2 or ((b.toInt() and 127).toLong() shl i4)
			i3++
		}
		y1Var.b = j2
		return i3
	}

	@JvmStatic
	fun readGroup(c: Any, r2Var: r2_2, bArr: ByteArray, i: Int, i2: Int, i3: Int, y1Var: y1_2): Int {
		val i4 = (r2Var as j2_2).A(c, bArr, i, i2, i3, y1Var)
		y1Var.c = c
		return i4
	}

	@JvmStatic
	fun readMessage(c: Any, r2Var: r2_2, bArr: ByteArray, i: Int, i2: Int, y1Var: y1_2): Int {
		var i3 = i + 1
		var j = bArr[i].toInt()
		if (j < 0) {
			i3 = readVarint32Slow(j, bArr, i3, y1Var)
			j = y1Var.a
		}
		// The message length must be non-negative and fit before the limit i2; the message is then
		// parsed into c over exactly that range.
		if (j < 0 || j > i2 - i3) {
			throw U1.d()
		}
		val i4 = j + i3
		r2Var.b(c, bArr, i3, i4, y1Var)
		y1Var.c = c
		return i4
	}


			val version: Int? = c4.a_2.a
			if (version != null && version < 19) {
				b4.a_2.a?.invoke(e, exception)
				return
			}

	fun readBytes(bArr: ByteArray, i: Int, y1Var: y1_2): Int {
		val readVarint32 = readVarint32(bArr, i, y1Var)
		val i2 = y1Var.a
		if (i2 < 0) {
			throw U1.b()
		}
		val i4 = bArr.size
		// The length must fit in the bytes left after its prefix; a length of zero stores B1.f
		// without reading any bytes.
		if (i2 > i4 - readVarint32) {
			throw U1.d()
		}
		if (i2 == 0) {
			y1Var.c = B1.f
			return readVarint32
		}
		y1Var.c = B1.h(bArr, readVarint32, i2)
		return readVarint32 + i2
	}

	@JvmStatic
	fun readMessageField(r2Var: r2_2, bArr: ByteArray, i: Int, i2: Int, i3: Int, y1Var: y1_2): Int {
		val c = r2Var.d()
		val readGroup = readGroup(c, r2Var, bArr, i, i2, i3, y1Var)
		r2Var.a(c)
		y1Var.c = c
		return readGroup
	}

	@JvmStatic
	fun readRepeatedMessage(r2Var: r2_2, i: Int, bArr: ByteArray, i2: Int, i3: Int, r1Var: R1_2, y1Var: y1_2): Int {
		val c = r2Var.d()
		var position = readMessage(c, r2Var, bArr, i2, i3, y1Var)
		r2Var.a(c)
		y1Var.c = c
		r1Var.add(c)
		// As in readRepeatedInt32, further elements are read while the next tag equals i, each
		// into its own new instance.
		while (position < i3) {
			val readVarint32 = readVarint32(bArr, position, y1Var)
			if (i != y1Var.a) {
				break
			}
			val c2 = r2Var.d()
			position = readMessage(c2, r2Var, bArr, readVarint32, i3, y1Var)
			r2Var.a(c2)
			y1Var.c = c2
			r1Var.add(c2)
		}
		return position
	}

	@JvmStatic
	fun readPackedInt32s(bArr: ByteArray, i: Int, r1Var: R1_2, y1Var: y1_2): Int {
		val r1Var = r1Var as N1_2
		val start = readVarint32(bArr, i, y1Var)
		// Packed values share one length prefix: length 3 with bytes 01 AC 02 gives 1 and 300 and
		// ends exactly at start + 3; a varint that crosses the end throws.
		val i3 = y1Var.a + start
		var readVarint322 = start
		while (readVarint322 < i3) {
			readVarint322 = readVarint32(bArr, readVarint322, y1Var)
			r1Var.f(y1Var.a)
		}
		if (readVarint322 == i3) {
			return readVarint322
		}
		throw U1.d()
	}

}
