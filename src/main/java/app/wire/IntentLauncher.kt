package app.wire

import app.camera.ListTagHandler

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.Spanned
import android.util.Base64

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import androidx.appcompat.widget.ResourceManagerInternal
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.viewbinding.ViewBinding

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Supplier
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder

import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.regex.Pattern

object IntentLauncher {
	@JvmStatic
	fun readFixed64(i: Int, bArr: ByteArray): Long {
		val j = bArr[i].toLong()
		val j2 = bArr[i + 1].toLong()
		val j3 = bArr[i + 2].toLong()
		val j4 = bArr[i + 3].toLong()
		val j5 = bArr[i + 4].toLong()
		val j6 = bArr[i + 5].toLong()
		val j7 = bArr[i + 6].toLong()
		val j8 = bArr[i + 7].toLong()
	return (j and 255) or ((j2 and 255) shl 8) or ((j3 and 255) shl 16) or ((j4 and 255) shl 24) or ((j5 and 255) shl 32) or ((j6 and 255) shl 40) or ((j7 and 255) shl 48) or ((j8 and 255) shl 56)
	}

	@JvmStatic
	fun addSuppressed(e: Throwable, exception: Throwable) {
		if (e !== exception) {
			e.addSuppressed(exception)
		}
	}

	lateinit var registry: Supplier<PipelineDraweeControllerBuilder>

	@Volatile
	@JvmField
	var initialized = false

	@JvmStatic
	fun toSpannedHtml(context: Context, s: String): Spanned {
		val m = Pattern.compile("(<+b+r+>)*+<+/+l+i+>").matcher(s).replaceAll("</li>")
		val html = m.replace("<li>", "<check>").replace("</li", "</check").replace("<ul>", "<parent>").replace("</ul>", "</parent>").replaceFirst("\\r\\n\\t", "")
		return HtmlCompat.fromHtml(html, 0, null, ListTagHandler(context))
	}

	@JvmStatic
	fun unwrapComponent(bindingContext: Any?, kclass: Class<*>): Any {
		return if (bindingContext is GeneratedComponent) {
			kclass.cast(bindingContext)
		} else if (bindingContext is GeneratedComponentManager<*>) {
			unwrapComponent(bindingContext.generatedComponent(), kclass)
		} else {
			throw IllegalStateException(
				"Given component holder ${bindingContext!!::class.java} does not implement ${GeneratedComponent::class.java}" +
						" or ${GeneratedComponentManager::class.java}"
			)
		}
	}

	@JvmStatic
	fun ViewBinding.resolveViewColor(@ColorRes id: Int): Int {
		return ContextCompat.getColor(this.root.context, id)
	}

	@JvmStatic
	fun Fragment.resolveFragmentColor(@ColorRes id: Int): Int {
		return ContextCompat.getColor(this.requireContext(), id)
	}

	@JvmStatic
	fun ViewBinding.getViewContext(): Context = this.root.context

	@JvmStatic
	fun Context.getCompatDrawable(@DrawableRes id: Int): Drawable? = ResourceManagerInternal.get().getDrawable(this, id)

	@JvmStatic
	fun Fragment.getFragmentDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this.requireContext(), id)

	// Last element of the progression from this to lastValue with the given step.
	@JvmStatic
	fun Int.lastSteppedValue(lastValue: Int, step: Int): Int {
		if (step > 0) {
			if (this < lastValue) {
				return lastValue - (lastValue.mod(step) - this.mod(step)).mod(step)
			}
		} else {
			require(step != 0) { "Step is zero." }
			if (this > lastValue) {
				return lastValue + (this.mod(-step) - lastValue.mod(-step)).mod(-step)
			}
		}
		return lastValue
	}

	@JvmStatic
	fun CacheKey.makeUriHash(): String {
		val uri = this.uriString
		val bytes = uri.toByteArray(Charset.forName("UTF-8"))
		try {
			val digest = MessageDigest.getInstance("SHA-1")
			digest.update(bytes, 0, bytes.size)
			return Base64.encodeToString(digest.digest(), Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
		} catch (e: NoSuchAlgorithmException) {
			throw RuntimeException(e)
		}
	}

	@JvmStatic
	fun buildKeyList(key: CacheKey): ArrayList<String> {
		try {
			val list = ArrayList<String>(1)
			list.add(if (key.isResourceIdForDebugging) key.uriString else key.makeUriHash())
			return list
		} catch (e: UnsupportedEncodingException) {
			throw RuntimeException(e)
		}
	}

	@JvmStatic
	val String?.isNullOrEmpty get() = this == null || this.isEmpty()

	@JvmStatic
	fun String?.isBlank(): Boolean {
		return when {
			this.isNullOrEmpty -> true
			else -> this!!.indices.all { Character.isWhitespace(this[it]) }
		}
	}

	@JvmStatic
	fun String?.isNotBlank(): Boolean {
		return !this.isBlank()
	}

	// True while the state is neither loading nor successful.
	@JvmStatic
	val Async<*>.idle: Boolean
		get() = this !is Loading && this !is Success

	@JvmStatic
	fun Fragment.dialPhoneNumber(phoneNumber: String) {
		val number = Uri.parse("tel:" + PhoneNumberUtils.stripSeparators(phoneNumber))
		val intent = Intent(Intent.ACTION_DIAL).apply { data = number }
		startActivity(intent)
	}

	@JvmStatic
	fun queryCursor(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
		return db.query(sqLiteQuery, null)
	}

	@JvmStatic
	fun InputStream.skipFully(count: Long) {
		if (count < 0L) {
			throw IllegalArgumentException()
		}
		var remainingByteCount = count
		while (remainingByteCount > 0L) {
			val skipped = this.skip(remainingByteCount)
			if (skipped <= 0L) {
				if (this.read() == -1) break
				remainingByteCount--
			} else {
				remainingByteCount -= skipped
			}
		}
	}

	@JvmStatic
	fun Fragment.startActivitySafely(intent: Intent) {
		try {
			startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			// No activity can handle the intent; ignored.
		}
	}

	@JvmStatic
	fun String?.stripFragment(): String? {
		if (this.isNullOrEmpty) return this
		val uri = this!!
		val hashLocation = uri.indexOf('#')
		if (hashLocation < 0) {
			return uri
		}
		return uri.substring(0, hashLocation)
	}

	@JvmStatic
	fun String.buildConnectUri(): Uri {
		return Uri.parse(app.network.Hosts.files + this)
	}

	@JvmStatic
	fun readFixed32(i: Int, bArr: ByteArray): Int {
		val j = bArr[i].toInt() and 255
		val j2 = bArr[i + 1].toInt() and 255
		val j3 = bArr[i + 2].toInt() and 255
		val j4 = bArr[i + 3].toInt() and 255
		return (j2 shl 8 or j or (j3 shl 16) or (j4 shl 24))
	}
}
