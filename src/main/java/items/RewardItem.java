package items;

/**
 * One cell of the reward point grid; its type picks the cell: 0 the date range row, 1 a point
 * value cell, 2 the member's point total row.
 */
public interface RewardItem {

    int TYPE_DATE_RANGE = 0;
    int TYPE_POINT_VALUE = 1;
    int TYPE_MEMBER_POINT = 2;

    int getType();
}
