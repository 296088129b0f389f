// Stand-in for the TopOn ad info (not served here): no ad is ever filled, so it carries nothing.
package com.anythink.core.api;

public class ATAdInfo {
}
