package model

/** The staff member shown on a staff board work: name, brand, height line and picture. */
data class StaffBoardWorkInfo(
    val staffName: String,
    val brandName: String,
    val staffHeight: String,
    val imageUrl: String,
)
