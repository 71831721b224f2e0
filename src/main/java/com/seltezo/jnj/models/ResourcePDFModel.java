/*
 * Plain holder that pairs a resource's text content with a PDF URL.
 */
package com.seltezo.jnj.models;

/**
 * Resource model holding content and its PDF URL
 *
 */
public class ResourcePDFModel {

    /**
     * Both fields start as null, and the setters store any value, null included, without checks.
     */
    private String resourceContent;
    private String resourcePdfUrl;

    public String getResourceContent() {
        return resourceContent;
    }

    public void setResourceContent(String resourceContent) {
        this.resourceContent = resourceContent;
    }

    public String getResourcePdfUrl() {
        return resourcePdfUrl;
    }

    public void setResourcePdfUrl(String resourcePdfUrl) {
        this.resourcePdfUrl = resourcePdfUrl;
    }
}
