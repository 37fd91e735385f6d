/*
 * Interface mapping an event time and a SampleContext to a float.
 */
package unnamed;

public interface Sampler {
    float sample(long eventTimeUs, SampleContext mediaPeriodId);
}
