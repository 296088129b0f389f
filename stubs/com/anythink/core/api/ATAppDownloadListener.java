// Stand-in for the TopOn app-download listener type (not served here): nothing is ever downloaded.
package com.anythink.core.api;

public interface ATAppDownloadListener {
}
