-- 结账: settled periods by product (gl_syssettled) and the books' initial builds (gl_initbuild)
create table gl_syssettled (
    pk_syssettled varchar(50) not null,
    pk_glorgbook varchar(20),
    funccode varchar(20),
    settledyear varchar(4),
    settledperiod varchar(2),
    settleddate varchar(19),
    ts varchar(19),
    dr int default 0,
    constraint pk_gl_syssettled primary key (pk_syssettled)
);

create table gl_initbuild (
    pk_initbuild varchar(50) not null,
    pk_corp varchar(20),
    pk_glorgbook varchar(20),
    pk_sob varchar(20),
    builtyear varchar(4),
    free1 varchar(100),
    free2 varchar(100),
    free3 varchar(100),
    free4 varchar(100),
    free5 varchar(100),
    ts varchar(19),
    dr int default 0,
    constraint pk_gl_initbuild primary key (pk_initbuild)
);
