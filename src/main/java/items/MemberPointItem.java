package items;

/**
 * The bottom row of the reward point grid: the points the member holds.
 */
public class MemberPointItem implements RewardItem {

    public final int memberPoint;

    public MemberPointItem(int memberPoint) {
        this.memberPoint = memberPoint;
    }

    @Override
    public int getType() {
        return TYPE_MEMBER_POINT;
    }
}
