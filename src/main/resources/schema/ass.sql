-- Assist values: the digest index of assids (one row per set of check type/value pairs).
create table gl_bigfreevalue (
    freevalueid varchar(50) not null,
    pk_checktypevalue varchar(50),
    constraint pk_gl_bigfreevalue primary key (freevalueid)
);
create index i_gl_bigfreevalue on gl_bigfreevalue (pk_checktypevalue);
