package de.miritra.qnect.sync.domain.model;

import o.a.s_2;

/**
 * Used to upload a whole state snapshot.
 */
public interface Uploader {
	/**
	 * Emits whether the upload of the full state succeeded.
	 */
	s_2<Boolean> upload(final UploadState uploadData);
}
