package app.staticcontent.ui;

import app.sync.SyncSource;

import de.miritra.melitta.connect.staticcontent.StaticContent;

import io.reactivex.Observable;

import java.util.List;

/**
 * Marks the static content store as a sync source; the rows it holds come from sync.
 */
public interface ContentDao extends SyncSource<StaticContent>
{
    /** The content stored under id, again on every change of the table; nothing while none is. */
    Observable<String> observeFetchContent(String id);

    /** Whether any of the ids has content, again on every change of the table. */
    Observable<Boolean> isContentAvailable(List<String> ids);
}
