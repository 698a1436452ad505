/*
 * Part of the content-service stand-in for tests: a JUnit listener (named in the pom's surefire
 * configuration) that starts the service before the first test, so that Constant reads the
 * service's address whichever test loads it first.
 */
package com.belviTec.Sarbjit.stub;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StartContentService extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        ContentService.start();
    }
}
