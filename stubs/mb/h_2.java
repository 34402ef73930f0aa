// Stand-in for Firebase Remote Config settings (a = minimum fetch interval in seconds) and their
// builder a_2.
package mb;

public class h_2 {
    public final long a;

    public h_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        long a = 43200L;

        public a_2 a(long minimumFetchIntervalInSeconds) {
            a = minimumFetchIntervalInSeconds;
            return this;
        }
    }
}
