package app.constraints;

public final class NetworkState {
    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    /**
     * Prints all four flags in field order, each under an is-prefixed label.
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = android.support.v4.media.d_2.a("NetworkState(isConnected=");
        builder.append(this.connected);
        builder.append(", isValidated=");
        builder.append(this.validated);
        builder.append(", isMetered=");
        builder.append(this.metered);
        builder.append(", isNotRoaming=");
        builder.append(this.notRoaming);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Equal only when all four flags match. The class is final, so no subclass can break symmetry.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.connected != networkState.connected) {
            return false;
        }
        if (this.validated != networkState.validated) {
            return false;
        }
        if (this.metered != networkState.metered) {
            return false;
        }
        return this.notRoaming == networkState.notRoaming;
    }

    /**
     * Uses the same four fields as equals, so equal states hash alike. All true gives
     * ((1*31+1)*31+1)*31+1 = 30784, and all false gives 0.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        int result = this.connected ? 1 : 0;
        result = (result * 31) + (this.validated ? 1 : 0);
        result = (result * 31) + (this.metered ? 1 : 0);
        return (result * 31) + (this.notRoaming ? 1 : 0);
    }
}
