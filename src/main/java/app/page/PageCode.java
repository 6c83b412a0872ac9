/*
 * Lists short page codes as enum constants; no lookup method is declared, so callers resolve names
 * with valueOf or values.
 */
package app.page;

public enum PageCode {
    b,
    a,
    n,
    p,
    q,
    o,
    s,
    m,
    c,
    loc,
    pon,
    pnl,

    art,
    vid,
    alb,

    tod,
    todv2,
    inv,
    invv2,
    epn,
    epng,
    epnf,
    mep,
    mepg,
    mepf,

    epl,
    eplg,
    eplf,
    hsr,
    hsd,
    srh,
    atl,
    vdl,
    abl,

    pmd,
    pml,

    act,

    lrp,
    mcl,
    mpf,
    lpt,

    ro,
    furl,

    ccp,
    chp,

    ped,
    ppl,
    pph,

    mgoif,

}
