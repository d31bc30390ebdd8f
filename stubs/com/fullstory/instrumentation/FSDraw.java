// Stand-in for FullStory's FSDraw marker interface (com.fullstory, not served).
package com.fullstory.instrumentation;

public interface FSDraw {
}
