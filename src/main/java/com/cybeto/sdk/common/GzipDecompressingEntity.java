package com.cybeto.sdk.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Decompresses response from a server as GZIPStream.
 */
class GzipDecompressingEntity extends HttpEntityWrapper {

    /**
     * Creates a new {@link GzipDecompressingEntity} which will wrap the specified
     * {@link HttpEntity}.
     *
     * @param entity
     *            the non-null {@link HttpEntity} to be wrapped
     */
    public GzipDecompressingEntity(final HttpEntity entity) {
        super(entity);
    }

    /**
     * {@inheritDoc}
     */
    public InputStream getContent() throws IOException {
        // Every call opens a new GZIP stream over the wrapped content, so the response must really
        // be gzip encoded or reading fails with an IOException.
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    /**
     * Length of the decompressed content is unknown.
     */
    public long getContentLength() {
        // length of ungzipped content is not known
        return -1;
    }

}
