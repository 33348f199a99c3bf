package app.staticcontent.ui;

import app.sync.SyncSource;

/**
 * Marks the static content store as a sync source; the rows it holds come from sync.
 */
public interface ContentDao extends SyncSource<StaticContent>
{
}
