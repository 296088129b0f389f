// Stand-in for the TopOn ad-source status listener type (not served here): no ad source ever answers.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
