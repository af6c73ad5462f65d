package unnamed;

/**
 * 结果返回回调
 */
public interface ResultCallback {
    /**
     * Receives the new state together with the phase it left and the phase it entered.
     */
    void onResult(RefreshState refreshState, RefreshPhase pastPhase, RefreshPhase currentPhase);
}
