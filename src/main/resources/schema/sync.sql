-- Tables of this module that the sync part's jobs read: the year-opening build records (gl_initbuild).
create table if not exists gl_initbuild (pk_initbuild varchar(20) primary key, pk_corp varchar(20), builtyear varchar(4), pk_sob varchar(20), free1 varchar(100), free2 varchar(100), free3 varchar(100), free4 varchar(100), free5 varchar(100), pk_glorgbook varchar(20), dr int default 0);
