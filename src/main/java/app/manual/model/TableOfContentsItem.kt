package app.manual.model

/** A row of the manual's table of contents: the entry's title and the page it points at. */
typealias TableOfContentsItem = app.epub.EpubResource
